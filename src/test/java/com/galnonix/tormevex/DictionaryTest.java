/*
 * Covers the dictionary list, its detail dialog, and the pronunciation buttons on both the verb
 * list cards and the dialog. Before each test, sounds a1 to a5 are registered as playable media
 * and every MediaPlayer created is collected, so a test can check which raw resource played. Ids
 * with no registered sound are expected to show a toast and create no player.
 */
package com.galnonix.tormevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.ui.AmawalFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictionaryTest extends AppTest {

    /**
     * Toast text expected when a verb's id has no sound.
     */
    private static final String NO_SOUND = "Tikkelt ad d-yasen ad t-nerni.";
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void registerSounds() {
        String pkg = activity.getPackageName();
        // Ids 1 to 5 belong to af, ečč, aru, ɣer and ffeɣ, as the verb list shows; each sound gets
        // a 1000 ms length and no preparation delay, so the shadow player can start at once.
        for (int id = 1; id <= 5; id++) {
            int sound = activity.getResources().getIdentifier("a" + id, "raw", pkg);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Fires for every MediaPlayer created afterwards, including those the app makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private AlertDialog openDetails(String word) {
        click(R.id.button_amawal);
        card(list(R.id.amawalRecyclerView), word).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void assertPlays(String sound) {
        // Exactly one player since the last check, so a tap that created two would fail; the list
        // is cleared for the next call.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(activity.getResources().getIdentifier(sound, "raw", activity.getPackageName()),
                shadowOf(players.get(0)).getSourceResId());
        players.clear();
    }

    @Test
    public void homeButtonListsWordsOrderedByRootWithValues() {
        click(R.id.button_amawal);
        assertTrue(shown() instanceof AmawalFragment);
        assertEquals(string(R.string.menu_amawal), title());
        RecyclerView list = list(R.id.amawalRecyclerView);
        // Sorted by root rather than by verb, which is why ffeɣ comes second here but fourth in
        // the verb list.
        assertEquals(Arrays.asList("af", "ffeɣ", "aru", "ečč", "ɣer"), column(list, R.id.amyagResult));
        assertEquals(Arrays.asList("√F", "[ ⴰⴼ ]", "وجد", "trouver"), Arrays.asList(column(list, R.id.azarResult).get(0),
                column(list, R.id.tifinagh).get(0), column(list, R.id.ar_value).get(0), column(list, R.id.fr_value).get(0)));

        // A French value finds its verb; clearing the box brings back all five cards.
        type(R.id.amawal_search_text, "lire");
        assertEquals(Arrays.asList("ɣer"), column(list, R.id.amyagResult));
        type(R.id.amawal_search_text, "");
        assertEquals(5, column(list, R.id.amyagResult).size());
    }

    @Test
    public void cardOpensRecordLookedUpAgainByVerbAndCloseDismisses() {
        click(R.id.button_amawal);
        SQLiteDatabase db = copy();
        // Changes aru's French value in the file after the list is drawn, so rédiger in the dialog
        // shows it reads the row again by verb instead of reusing the card's data.
        db.execSQL("UPDATE tas_primary SET var42 = ? WHERE var01 = ?", new Object[]{"rédiger", "aru"});
        db.close();
        AlertDialog dialog = openDetails("aru");
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("3", "aru", "√R", "كتب", "rédiger", "[ ⴰⵔⵓ ]"), Arrays.asList(
                text(dialog, R.id.amyag_id), text(dialog, R.id.amyagResultPopUp), text(dialog, R.id.azarResultPopUp),
                text(dialog, R.id.ar_value_popup), text(dialog, R.id.fr_value_popup), text(dialog, R.id.tifinagh)));
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pronunciationButtonsPlayTheSoundOfTheId() {
        click(R.id.button_taseftit);
        // ečč has id 2, so its card plays a2; ffeɣ has id 5 and plays a5 from the dialog.
        card(list(R.id.rzuRecyclerView), "ečč").findViewById(R.id.pronunciationButton).performClick();
        assertPlays("a2");
        // Back from the verb list returns to home, where the dictionary button is.
        activity.onBackPressed();
        idle();
        openDetails("ffeɣ").findViewById(R.id.prButtonPopUp).performClick();
        assertPlays("a5");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idAbove54ShowsToastOnBothButtons() {
        click(R.id.button_taseftit);
        SQLiteDatabase db = copy();
        // Id 55 has no registered sound; typing then filters the list so the new card is among the
        // laid-out children.
        db.execSQL("INSERT INTO tas_primary (_id, var01, var03, var41, var42, var43) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{55, "ini", "N", "قال", "dire", "ⵉⵏⵉ"});
        db.close();
        type(R.id.searchText, "ini");
        card(list(R.id.rzuRecyclerView), "ini").findViewById(R.id.pronunciationButton).performClick();
        assertEquals(NO_SOUND, ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        idle();
        // Clears the first toast so the next assertion sees only the dialog button's toast.
        ShadowToast.reset();
        openDetails("ini").findViewById(R.id.prButtonPopUp).performClick();
        assertEquals(NO_SOUND, ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());
    }
}
