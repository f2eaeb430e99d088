/*
 * Closes whichever dialog the activity's dialog field holds when clicked; ShowDetailsClickListener
 * stores each new details dialog there.
 */
package app.tormevex.lesson;

import android.view.View;

import com.galnonix.tormevex.MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissDialogListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dialog.dismiss();
    }
}
