/*
 * Shows a searchable list of rows from the tas_primary table. onCreateView connects the search
 * field to refreshList and loads the full list once. Each later text change reruns the query with
 * the typed text, copies six columns of every row into a String[][], and hands that array to a
 * freshly built AmawalAdapter on the RecyclerView. Each query runs through the shared
 * TaseftitDatabase instance, opened before it and closed after it.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;
import com.galnonix.tormevex.databinding.FragmentAmawalBinding;

import app.tormevex.lesson.TaseftitDatabase;
import app.tormevex.lesson.AmawalAdapter;

public class AmawalFragment extends Fragment {
    public MainActivity mainActivity;
    public View rootView;
    public AmawalAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public TaseftitDatabase mDbHelper;

    public AmawalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = FragmentAmawalBinding.inflate(inflater, container, false).getRoot();
        mainActivity = (MainActivity) requireActivity();
        mainActivity.hideBackButton() ;
        mainActivity.getSupportActionBar().setTitle(R.string.menu_amawal);
        // Reads the static context, so MainActivity.onCreate must already have run.
        mDbHelper = TaseftitDatabase.getInstance(MainActivity.appContext);
        ((EditText) rootView.findViewById(R.id.amawal_search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on the main thread after every edit, so each keystroke costs a full query
                // and a new adapter.
                refreshList(s.toString());
            }
        });
        // null selects the unfiltered query. An emptied search field instead passes "" through the
        // LIKE branch.
        refreshList(null);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * With null, every row is listed in var03 order. Any other value, even an empty one, filters
     * with LIKE. Each row keeps the select order: 0 _id, 1 var01, 2 var03, 3 var41, 4 var42, 5
     * var43.
     */
    public void refreshList(String s) {
        mRecyclerView =  rootView.findViewById(R.id.amawalRecyclerView);
        String[][] listOfLists ;
        if (s==null) {
            mDbHelper.openDatabase();
            String DB_CONTENT_AMAWAL = "SELECT _id, var01, var03, var41, var42, var43 FROM tas_primary ORDER BY var03";

            Cursor cursor = mDbHelper.database.rawQuery(DB_CONTENT_AMAWAL, null);
            int j = 0;
            cursor.moveToFirst();
            // The array is sized from getCount before the loop. On an empty result moveToFirst
            // fails, isAfterLast is true, the loop is skipped, and the adapter receives a
            // zero-length array.
            listOfLists = new String[cursor.getCount()][6];
            while(!cursor.isAfterLast()){
                listOfLists[j][0] = cursor.getString(0);
                listOfLists[j][1] = cursor.getString(1);
                listOfLists[j][2] = cursor.getString(2);
                listOfLists[j][3] = cursor.getString(3);
                listOfLists[j][4] = cursor.getString(4);
                listOfLists[j][5] = cursor.getString(5);
                cursor.moveToNext();
                j++;
            }
            cursor.close();
            mDbHelper.close();

        } else{
            mDbHelper.openDatabase();
            // The same pattern is bound to all four placeholders. For example, s = "ab" gives
            // "%ab%", which matches rows where any of the four columns contains ab. A % or _ in s
            // works as a wildcard, and an empty s gives "%%", which matches every row with at
            // least one of those columns non-null.
            String[] colToSearch = new String[]{"%"+s+"%","%"+s+"%","%"+s+"%","%"+s+"%"};
            String DB_QUERY_AMAWAL = "SELECT _id, var01, var03, var41, var42, var43 FROM tas_primary"
                    + " WHERE var41 LIKE ?"
                    + " OR var42 LIKE ?"
                    + " OR var43 LIKE ?"
                    + " OR var01 LIKE ?"
                    + " ORDER BY var03" ;
            Cursor c = mDbHelper.database.rawQuery(DB_QUERY_AMAWAL, colToSearch);
            int m = 0;
            listOfLists = new String[c.getCount()][6];
            c.moveToFirst();
            while (!c.isAfterLast()){
                listOfLists[m][0] = c.getString(0);
                listOfLists[m][1] = c.getString(1);
                listOfLists[m][2] = c.getString(2);
                listOfLists[m][3] = c.getString(3);
                listOfLists[m][4] = c.getString(4);
                listOfLists[m][5] = c.getString(5);
                m++;
                c.moveToNext();
            }
            c.close();
            mDbHelper.close();
        }

        // Each refresh replaces the previous adapter and layout manager. A single-span vertical
        // grid lays the rows out as a plain list.
        mAdapter = new AmawalAdapter(MainActivity.appContext, mainActivity, listOfLists, mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.appContext,1 , RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }


}
