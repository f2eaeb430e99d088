/*
 * Base for the screen tests: each test starts MainActivity through Robolectric and then acts only
 * through clicks, drawer items, typing and back presses, idling the main looper after each so
 * fragment changes and list updates land before the next assertion. shown and navScreen tell a
 * screen put over the nav host apart from the nav host's own destination, and copy opens the app's
 * database file directly so a test can change the data the app reads.
 */
package com.galnonix.tormevex;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.tormevex.lesson.TaseftitDatabase;

/**
 * Starts MainActivity as the launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;

    /** Starts the app anew; a later start in the same test keeps the app's data folder. */
    @Before
    public void start() {
        // Clears the static helper so the new activity does not reuse the one built for an earlier
        // test or start.
        TaseftitDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        // Advances the paused main looper by 100 ms of fake time, running posted work such as
        // pending fragment transactions and list layouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void drawer(int itemId) {
        // Runs the item's action as a tap in the drawer would, without opening the drawer first.
        activity.binding.navView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    /** The screen drawn on top: the newest one put over the nav host, else the nav host's own. */
    protected Fragment shown() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the newest fragment back so the latest one wins; fragments with no view or a
        // detached view are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View view = fragments.get(i).getView();
            if (!(fragments.get(i) instanceof NavHostFragment) && view != null && view.isAttachedToWindow())
                return fragments.get(i);
        }
        return navScreen();
    }

    protected Fragment navScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Types text into the box with this id on the screen shown. */
    protected void type(int id, String text) {
        ((EditText) shown().getView().findViewById(id)).setText(text);
        idle();
    }

    protected RecyclerView list(int id) {
        return shown().getView().findViewById(id);
    }

    /** The text that each card of the list shows in the view with this id, in order. */
    protected static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads only the cards currently laid out as children, so rows scrolled off screen are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    protected static View card(RecyclerView list, String verb) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (verb.equals(((TextView) card.findViewById(R.id.amyagResult)).getText().toString())) return card;
        }
        throw new AssertionError("no card for " + verb);
    }

    /** The database copy that the app reads, opened for a change that a test makes. */
    protected SQLiteDatabase copy() {
        // The caller must close it; the name must match the file the app keeps in its data folder.
        return SQLiteDatabase.openDatabase(activity.getApplicationInfo().dataDir + "/tormevex_db", null,
                SQLiteDatabase.OPEN_READWRITE);
    }
}
