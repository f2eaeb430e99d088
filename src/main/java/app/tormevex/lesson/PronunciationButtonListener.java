/*
 * Plays the raw pronunciation clip for a list card, following the same numbering rule as
 * PlayPronunciationListener but taking the number from the card's holder.
 */
package app.tormevex.lesson;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.galnonix.tormevex.MainActivity;

public class PronunciationButtonListener implements View.OnClickListener {

    public final RzuAdapter adapter;
    public final RzuAdapter.RzuViewHolder holder;

    public PronunciationButtonListener(RzuAdapter adapter, RzuAdapter.RzuViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The id is read from the holder's text when tapped, not from a stored position, so a
        // recycled holder plays the id it currently displays.
        int num = Integer.parseInt(holder.idText.getText().toString());

        if (num <= 54) {
            String str = "a" + num;
            MediaPlayer mMediaPlayer = MediaPlayer.create(adapter.context, adapter.context.getResources().getIdentifier(str, "raw", adapter.context.getPackageName()));
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Each tap creates its own player; releasing it when playback finishes frees
                    // it.
                    mediaPlayer.release();
                }
            });
            mMediaPlayer.start();
        } else {
            Toast.makeText(MainActivity.appContext, "Tikkelt ad d-yasen ad t-nerni.", Toast.LENGTH_SHORT).show();
        }
    }
}
