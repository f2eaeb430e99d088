/*
 * Inflates fragment_home and keeps only its root view for getRoot.
 */
package com.galnonix.tormevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnonix.tormevex.R;

/**
 * View binding of layout fragment_home, written by hand with only the members the app calls.
 */
public final class FragmentHomeBinding {

    private final View rootView;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent's layout params apply even though attaching is deferred; with attachToParent
        // true a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding(root);
    }
}
