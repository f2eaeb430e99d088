/*
 * Inflates activity_main once and looks up the drawer, its navigation view and the included app
 * bar, handing the found views out as final fields.
 */
package com.galnonix.tormevex.databinding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galnonix.tormevex.R;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of layout activity_main, written by hand with only the members the app calls.
 */
public final class ActivityMainBinding {

    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.appBarMain = new AppBarMainBinding(rootView.findViewById(R.id.app_bar_main));
        this.drawerLayout = rootView;
        this.navView = rootView.findViewById(R.id.nav_view);
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a DrawerLayout or it throws ClassCastException;
        // the null parent leaves the root unattached and without parent layout params.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
