/*
 * Shows the home screen with two buttons. Each button replaces the content of R.id.home_frg with a
 * new list fragment and records the change on the back stack, where MainActivity's drawer listener
 * can later pop it.
 */
package com.galnonix.tormevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;
import com.galnonix.tormevex.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment  {

  public View rootView ;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = FragmentHomeBinding.inflate(inflater, container, false).getRoot();
        ((MainActivity) requireActivity()).hideBackButton() ;

        rootView.findViewById(R.id.button_taseftit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RzuFragment newRzu = new RzuFragment();
                // Uses the activity's FragmentManager rather than the child one, so the new
                // fragment replaces this whole screen in the shared container.
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // This copy is tagged "Rzu", while MainActivity's back handler tags its own copy
                // "backRzu", so the two can be told apart by tag.
                ft.replace(R.id.home_frg, newRzu, "Rzu");
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        rootView.findViewById(R.id.button_amawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmawalFragment newAmawal = new AmawalFragment();
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.home_frg,newAmawal,"Amawal");
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
