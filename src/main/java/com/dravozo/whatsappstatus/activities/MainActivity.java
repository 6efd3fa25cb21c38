/*
 * Hosts the app's top-level screens in one container and swaps them from the bottom navigation.
 * Every switch goes through show, which replaces whatever fragment the container holds. Only About
 * and Rate are added to the back stack. onBackPressed pops that stack first and finishes the
 * activity only when the stack is empty.
 */
package com.dravozo.whatsappstatus.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravozo.whatsappstatus.R;
import com.dravozo.whatsappstatus.activities.ui.about.AboutAppFragment;
import com.dravozo.whatsappstatus.activities.ui.businessStatuses.BusinessStatusFragment;
import com.dravozo.whatsappstatus.activities.ui.rateapp.RateAppFragment;
import com.dravozo.whatsappstatus.activities.ui.statuses.StatusesFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: opens on the Statuses screen, and the bottom navigation shows each top-level
 * screen in the container.
 */
public class MainActivity extends FragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.nav_view);
        navigation.setOnNavigationItemSelectedListener(this);
        // On recreation the fragment manager restores the last shown screen, so a new
        // StatusesFragment is added only on a first start.
        if (savedInstanceState == null) {
            show(new StatusesFragment(), false);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navigation_business) {
            show(new BusinessStatusFragment(), false);
        } else if (id == R.id.navigation_rate) {
            show(new RateAppFragment(), true);
        } else if (id == R.id.navigation_about) {
            show(new AboutAppFragment(), true);
        } else {
            // Any other item, the Statuses item included, falls back to the Statuses screen.
            show(new StatusesFragment(), false);
        }
        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    /**
     * About and Rate go on the back stack, since they back out to the screen shown before.
     */
    public final void show(Fragment fragment, boolean backOut) {
        // A fresh fragment is made on every tap, so reselecting an item rebuilds its screen from
        // scratch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, fragment);
        // Without a back-stack entry, Back does not return to the previous screen.
        if (backOut) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Pops without waiting: About and Rate back out while the fragment manager is still running
     * their transaction, where a synchronous pop throws.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
