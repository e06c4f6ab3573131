/*
 * Static helpers shared by the activities: the theme choice from SharedPref, the navigation bar
 * colour, a connectivity check and the about dialog.
 */
package com.app.Heardlegame1.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.app.Heardlegame1.R;
import com.app.Heardlegame1.databases.prefs.SharedPref;

public class Utils {

    /**
     * Applies the dark or the light theme as the stored preference says.
     */
    public static void getTheme(Activity activity) {
        // Reads the preference afresh on each call, so it must run in onCreate before any view is
        // inflated for a change to show.
        if (new SharedPref(activity).getIsDarkTheme()) {
            activity.setTheme(R.style.AppDarkTheme);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }

    public static void setNavigation(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showAboutDialog(Activity activity) {
        // Has only an OK button, which just dismisses the dialog, so no listener is needed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
