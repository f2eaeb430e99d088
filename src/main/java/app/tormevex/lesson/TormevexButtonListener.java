/*
 * Handles the tormevex button on a list card: replaces rzu_frg's content with a TaseftitFragment
 * for column 1 of the bound row, tagged "Taseftit", and adds the step to the back stack so Back
 * returns to the list.
 */
package app.tormevex.lesson;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.galnonix.tormevex.R;
import com.galnonix.tormevex.ui.TaseftitFragment;

public class TormevexButtonListener implements View.OnClickListener {

    public final RzuAdapter adapter;
    public final int position;

    public TormevexButtonListener(RzuAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TaseftitFragment frg = new TaseftitFragment(adapter.data[position][1]);
        FragmentTransaction ft = adapter.fragmentManager.beginTransaction();
        ft.replace(R.id.rzu_frg, frg, "Taseftit");
        ft.addToBackStack(null);
        ft.commit();

    }
}
