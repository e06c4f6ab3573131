/*
 * Wraps a private preferences file that holds one setting, whether the dark theme is on. Writes go
 * through apply, so they are saved in the background, and a value that was never set reads as
 * false, the light theme.
 */
package com.app.Heardlegame1.databases.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class SharedPref {
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting_prefs", Context.MODE_PRIVATE);
    }

    public void setIsDarkTheme(boolean isDarkTheme) {
        sharedPreferences.edit().putBoolean("theme", isDarkTheme).apply();
    }

    public boolean getIsDarkTheme() {
        return sharedPreferences.getBoolean("theme", false);
    }
}
