/*
 * Covers the verb list and its search, the conjugation screen with its HTML tables and back
 * button, and the database copy kept in the app's data folder across starts and upgrades. The list
 * is read from the laid-out cards, and the tables from the last HTML handed to the WebView.
 */
package com.galnonix.tormevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonix.tormevex.ui.RzuFragment;
import com.galnonix.tormevex.ui.TaseftitFragment;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.tormevex.lesson.TaseftitDatabase;

public class VerbListTest extends AppTest {

    /**
     * Sorted by verb, the order the list shows.
     */
    private static final List<String> ALL = Arrays.asList("af", "aru", "ečč", "ffeɣ", "ɣer");

    private String tables() {
        WebView table = shown().getView().findViewById(R.id.tormevexTable);
        // Last HTML handed to the WebView through loadDataWithBaseURL; tests look for pieces of
        // it, in which some letters are wrapped in orange spans.
        return shadowOf(table).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void homeButtonListsEveryVerbOrderedByVerb() {
        click(R.id.button_taseftit);
        assertTrue(shown() instanceof RzuFragment);
        assertEquals(string(R.string.menu_taseftit), title());
        RecyclerView list = list(R.id.rzuRecyclerView);
        assertEquals(ALL, column(list, R.id.amyagResult));
        // Ids in verb order are af 1, aru 3, ečč 2, ffeɣ 5, ɣer 4, so the id is not the sort key.
        assertEquals(Arrays.asList("1", "3", "2", "5", "4"), column(list, R.id.amyagId));
        assertEquals("√R", column(list, R.id.azarResult).get(1));
        assertEquals("[ ⴰⵔⵓ ]", column(list, R.id.tifinagh).get(1));
    }

    @Test
    public void searchMatchesArFrTifinaghAndVerbOnly() {
        click(R.id.button_taseftit);
        RecyclerView list = list(R.id.rzuRecyclerView);
        // Each pair is a query and the one verb it must leave: Arabic, French, Tifinagh, then the
        // start of a verb.
        String[][] searches = {{"كتب", "aru"}, {"manger", "ečč"}, {"ⵖⴻ", "ɣer"}, {"ffe", "ffeɣ"}};
        for (String[] search : searches) {
            type(R.id.searchText, search[0]);
            // The query is the failure message, naming the search that went wrong.
            assertEquals(search[0], Arrays.asList(search[1]), column(list, R.id.amyagResult));
        }
        // ƔR matches no card, and the adapter itself is empty, not just the laid-out children.
        type(R.id.searchText, "ƔR");
        assertEquals(0, list.getAdapter().getItemCount());
        type(R.id.searchText, "");
        assertEquals(ALL, column(list, R.id.amyagResult));
    }

    @Test
    public void cardAndConjugateButtonShowTablesAndBackButtonShowsList() {
        click(R.id.button_taseftit);
        card(list(R.id.rzuRecyclerView), "aru").performClick();
        idle();
        assertTrue(shown() instanceof TaseftitFragment);
        assertEquals(string(R.string.menu_taseftit), title());
        String aru = tables();
        assertTrue(aru.contains("Uri<span style='color:#FF5F00'>ɣ</span>"));
        assertTrue(aru.contains("<span style='color:#FF5F00'>Y</span>ura"));
        assertTrue(aru.contains("Ttaru<span style='color:#FF5F00'>ɣ</span>"));
        assertTrue(aru.contains("ara yarun"));
        assertTrue(aru.contains("Ur <span style='color:#FF5F00'>t</span>uri<span style='color:#FF5F00'>m</span> ca"));

        // The back button sits in the activity; it is visible while the conjugation shows and
        // invisible once back returns to the list.
        View back = activity.findViewById(R.id.back_button);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        idle();
        assertTrue(shown() instanceof RzuFragment);
        assertEquals(View.INVISIBLE, back.getVisibility());

        // The card's conjugate button opens the same screen for ečč that a tap on the card would.
        card(list(R.id.rzuRecyclerView), "ečč").findViewById(R.id.tormevexButton).performClick();
        idle();
        assertTrue(shown() instanceof TaseftitFragment);
        assertTrue(tables().contains("ara yeččen"));
    }

    @Test
    public void conjugationFromDrawerShowsAf() {
        // Opened from the drawer with no verb chosen, the tables are those of af, the first verb.
        drawer(R.id.nav_taseftit);
        assertTrue(shown() instanceof TaseftitFragment);
        assertTrue(tables().contains("<span style='color:#FF5F00'>Y</span>ufa"));
        assertTrue(tables().contains("ara yafen"));
    }

    @Test
    public void firstStartCopiesTheDatabaseLaterStartsReadTheCopy() {
        click(R.id.button_taseftit);
        // Once the list has opened, the copy exists in the data folder.
        File copy = new File(activity.getApplicationInfo().dataDir, "tormevex_db");
        assertTrue(copy.exists());
        SQLiteDatabase db = copy();
        db.execSQL("INSERT INTO tas_primary (_id, var01, var03, var43) VALUES (?, ?, ?, ?)",
                new Object[]{6, "ini", "N", "ⵉⵏⵉ"});
        db.close();

        // A new start keeps the data folder, so the row with id 6 is still read from the copy.
        start();
        click(R.id.button_taseftit);
        assertTrue(column(list(R.id.rzuRecyclerView), R.id.amyagResult).contains("ini"));

        TaseftitDatabase helper = TaseftitDatabase.instance;
        // Equal old and new versions keep the copy and the inserted row; a higher new version
        // makes the row disappear, so the changed copy is not kept.
        helper.onUpgrade(null, 8, 8);
        drawer(R.id.nav_rzu);
        assertTrue(column(list(R.id.rzuRecyclerView), R.id.amyagResult).contains("ini"));
        helper.onUpgrade(null, 8, 9);
        drawer(R.id.nav_rzu);
        assertFalse(column(list(R.id.rzuRecyclerView), R.id.amyagResult).contains("ini"));
    }
}
