/*
 * Click handler that leaves the current screen for a fresh RzuFragment inside the activity's
 * fragment manager.
 */
package app.tormevex.lesson;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;
import com.galnonix.tormevex.ui.RzuFragment;

/**
 * Puts a new RzuFragment, tagged "Rzu", in place of whatever fills tormevexFrg.
 */
public class BackButtonListener implements View.OnClickListener {

    public final MainActivity activity;

    public BackButtonListener(MainActivity activity) {

        this.activity = activity;
    }



    @Override
    public void onClick(View view) {

        RzuFragment frg = new RzuFragment();

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.tormevexFrg, frg, "Rzu");


        // Recording the transaction on the back stack lets the Back key undo the swap; commit only
        // schedules it, so the change is applied later on the main thread.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
