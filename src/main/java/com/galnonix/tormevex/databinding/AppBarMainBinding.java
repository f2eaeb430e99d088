/*
 * Looks up the toolbar and floating action button inside the included app bar view once;
 * findViewById yields null for a missing id, so either field can be null.
 */
package com.galnonix.tormevex.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galnonix.tormevex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout app_bar_main (included in activity_main), written by hand.
 */
public final class AppBarMainBinding {

    public final Toolbar toolbar;
    public final FloatingActionButton fab;

    AppBarMainBinding(View rootView) {
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.fab = rootView.findViewById(R.id.fab);
    }
}
