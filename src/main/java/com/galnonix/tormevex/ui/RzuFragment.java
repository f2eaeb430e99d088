/*
 * Shows a searchable list of rows from tas_primary, four columns each. As in AmawalFragment, the
 * search field calls refreshList on every edit and onCreateView loads the unfiltered list once.
 * Each call queries through the shared TaseftitDatabase instance, copies the rows into a
 * String[][], and installs a new RzuAdapter. That adapter receives the activity's FragmentManager
 * rather than the activity.
 */
package com.galnonix.tormevex.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;
import com.galnonix.tormevex.databinding.FragmentRzuBinding;

import app.tormevex.lesson.TaseftitDatabase;
import app.tormevex.lesson.RzuAdapter;

public class RzuFragment extends Fragment  {

    public MainActivity mainActivity;
    public View rootView;
    public RzuAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public TaseftitDatabase mDbHelper;

    public RzuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = FragmentRzuBinding.inflate(inflater, container, false).getRoot();
        mainActivity = (MainActivity) requireActivity();
        mainActivity.hideBackButton() ;
        mainActivity.getSupportActionBar().setTitle(R.string.menu_taseftit);
        // appContext is static and null until MainActivity.onCreate has run, so this depends on
        // that order.
        mDbHelper = TaseftitDatabase.getInstance(MainActivity.appContext);
        ((EditText) rootView.findViewById(R.id.searchText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshList(s.toString());
            }
        });

        // The first load passes null and so lists every row unfiltered.
        refreshList(null);
        return rootView;
    }

    /**
     * With null, all rows are listed sorted by var01. Otherwise the list holds rows where var41,
     * var42, var43 or var01 contains s. var41 and var42 are searched but not selected, so a row
     * can match on text the list does not show. Row layout: 0 _id, 1 var01, 2 var03, 3 var43.
     */
    public void refreshList(String s) {
        mRecyclerView = rootView.findViewById(R.id.rzuRecyclerView);
        String[][] listOfLists;
        if (s == null) {
            mDbHelper.openDatabase();
            String DB_CONTENT_RZU = "SELECT _id, var01, var03, var43 FROM tas_primary ORDER BY var01";

            Cursor cursor = mDbHelper.database.rawQuery(DB_CONTENT_RZU, null);
            int j = 0;
            cursor.moveToFirst();
            listOfLists = new String[cursor.getCount()][4];
            while(!cursor.isAfterLast()){
                listOfLists[j][0] = cursor.getString(0);
                listOfLists[j][1] = cursor.getString(1);
                listOfLists[j][2] = cursor.getString(2);
                listOfLists[j][3] = cursor.getString(3);
                cursor.moveToNext();
                j++;
            }
            cursor.close();
            mDbHelper.close();
        } else {
            mDbHelper.openDatabase();
            // One copy of the pattern goes to each placeholder; for s = "x" each copy is "%x%".
            // The text is bound as an argument rather than joined into the SQL, so quotes in s do
            // not change the statement.
            String[] colToSearch = new String[]{"%"+s+"%","%"+s+"%","%"+s+"%","%"+s+"%"};
            String DB_QUERY_RZU = "SELECT _id, var01, var03, var43 FROM tas_primary"
                    + " WHERE var41 LIKE ?"
                    + " OR var42 LIKE ?"
                    + " OR var43 LIKE ?"
                    + " OR var01 LIKE ?"
                    + " ORDER BY var01";

            Cursor c = mDbHelper.database.rawQuery(DB_QUERY_RZU, colToSearch);
            int m = 0;

            c.moveToFirst();
            // getCount is read before the rows are filled in. An empty result gives a zero-length
            // array because the loop never runs.
            listOfLists = new String[c.getCount()][4];
            while (!c.isAfterLast()){
                listOfLists[m][0] = c.getString(0);
                listOfLists[m][1] = c.getString(1);
                listOfLists[m][2] = c.getString(2);
                listOfLists[m][3] = c.getString(3);
                c.moveToNext();
                m++;
            }
            c.close();
            mDbHelper.close();
        }
        // The activity's manager is passed, so any transaction the adapter makes through it acts
        // on the same container and back stack as MainActivity's.
        FragmentManager fm = requireActivity().getSupportFragmentManager();

        mAdapter = new RzuAdapter(MainActivity.appContext, fm, listOfLists, mRecyclerView);
        // One vertical span gives a plain list. The layout manager and the adapter are both
        // rebuilt on every refresh.
        GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.appContext, 1, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

}
