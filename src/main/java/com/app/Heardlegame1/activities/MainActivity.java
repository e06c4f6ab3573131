/*
 * Applies the stored theme and the layout direction before inflating the drawer layout, then puts
 * FragmentMain into the fragment container, but only on a fresh start. FragmentMain later hands
 * its toolbar back through setupNavigationDrawer, which relies on drawerLayout having been set in
 * onCreate. A back press goes first to an open drawer, then to the optional exit dialog.
 */
package com.app.Heardlegame1.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.Heardlegame1.Config;
import com.app.Heardlegame1.R;
import com.app.Heardlegame1.fragments.FragmentMain;
import com.app.Heardlegame1.utils.Utils;

/**
 * Hosts the quiz (FragmentMain) in a navigation drawer.
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that the inflated views pick up its
        // attributes.
        Utils.getTheme(this);
        if (Config.ENABLE_RTL_MODE) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        // On recreation the fragment manager restores the fragment it already had, so adding one
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentMain()).commit();
        }
    }

    /**
     * Called by FragmentMain once its toolbar exists: makes it the action bar with a drawer toggle.
     */
    public void setupNavigationDrawer(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (Config.SHOW_EXIT_DIALOG) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.exit_message)
                    .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
