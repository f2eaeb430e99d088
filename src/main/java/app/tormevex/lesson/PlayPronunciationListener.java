/*
 * Plays a recorded pronunciation for the number shown in a given TextView, as wired to the details
 * dialog's play button.
 */
package app.tormevex.lesson;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnonix.tormevex.MainActivity;

public class PlayPronunciationListener implements View.OnClickListener {

    public final TextView textView;

    public PlayPronunciationListener(MainActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {

        // The view must hold a plain decimal integer, read at click time; other text makes
        // parseInt throw NumberFormatException.
        int num = Integer.parseInt(textView.getText().toString());

        if (num <= 54) {
            // Numbers up to 54 map to a raw resource named "a" plus the number, e.g. 12 plays
            // raw/a12; higher numbers only show a short toast.
            String str = "a" + num;

            MediaPlayer mMediaPlayer = MediaPlayer.create(MainActivity.appContext, MainActivity.appContext.getResources().getIdentifier(str, "raw", MainActivity.appContext.getPackageName()));

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();

                }
            });
            mMediaPlayer.start();

        } else {

            Toast.makeText(MainActivity.appContext, "Tikkelt ad d-yasen ad t-nerni.", Toast.LENGTH_SHORT).show();

        }


    }
}
