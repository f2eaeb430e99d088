/*
 * Shows the fragment_about screen and, each time its view is created, hides the activity's back
 * button and sets the toolbar title. It works only when hosted by MainActivity.
 */
package com.galnonix.tormevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;

public class AboutFragment extends Fragment  {


    public MainActivity activity;
    public AboutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not MainActivity.
        activity = (MainActivity) requireActivity();
        activity.hideBackButton() ;
        activity.getSupportActionBar().setTitle(R.string.menu_about);
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
