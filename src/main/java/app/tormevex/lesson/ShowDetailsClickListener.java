/*
 * Opens a details dialog for a tapped AmawalAdapter card. The card's column 1 text is the key for
 * a lookup in tas_primary through the shared TaseftitDatabase, and the dialog fields are filled
 * from that database row rather than from the adapter's table. The builder and the dialog are
 * stored on the activity, where DismissDialogListener later finds the dialog to close it.
 */
package app.tormevex.lesson;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;

public class ShowDetailsClickListener implements View.OnClickListener {

    public final AmawalAdapter adapter;
    public final int position;

    public ShowDetailsClickListener(AmawalAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {

        MainActivity context = adapter.activity;
        String text = adapter.data[position][1];

        context.dialogBuilder = new AlertDialog.Builder(context);
        final View dialogView = context.getLayoutInflater().inflate(R.layout.details, null);
        ImageButton closeBtn = dialogView.findViewById(R.id.closeButton);

        ImageButton buttonPr = dialogView.findViewById(R.id.prButtonPopUp);
        TextView textViewId = dialogView.findViewById(R.id.amyag_id);
        TextView textViewResult = dialogView.findViewById(R.id.amyagResultPopUp);
        TextView textViewAzar = dialogView.findViewById(R.id.azarResultPopUp);
        TextView textViewAr = dialogView.findViewById(R.id.ar_value_popup);
        TextView textViewFr = dialogView.findViewById(R.id.fr_value_popup);

        TextView textViewTifinagh = dialogView.findViewById(R.id.tifinagh);

        TaseftitDatabase tDB = TaseftitDatabase.getInstance(MainActivity.appContext);
        tDB.openDatabase();
        // Selected columns arrive as indexes 0 to 5: _id, var01, var03, var41, var42, var43; only
        // the first matching row is read, and at least one must exist, since getString on an empty
        // cursor throws.
        Cursor cursor1 = tDB.database.rawQuery("SELECT _id, var01, var03, var41, var42, var43 FROM tas_primary WHERE var01 = ?", new String[] {text});
        cursor1.moveToFirst();

        textViewId.setText(cursor1.getString(0));
        textViewResult.setText(cursor1.getString(1));
        textViewTifinagh.setText("[ "+cursor1.getString(5)+" ]");

        textViewAzar.setText("\u221A"+cursor1.getString(2));
        textViewAr.setText(cursor1.getString(3));
        textViewFr.setText(cursor1.getString(4));
        cursor1.close();

            buttonPr.setOnClickListener(new PlayPronunciationListener(context, textViewId));

            closeBtn.setOnClickListener(new DismissDialogListener(context));

                    context.dialogBuilder.setView(dialogView);
                    // The dialog is stored before show so that the close button's listener, which
                    // reads activity.dialog on click, dismisses this dialog.
                    context.dialog = context.dialogBuilder.create();
                    context.dialog.show();

    }

}
