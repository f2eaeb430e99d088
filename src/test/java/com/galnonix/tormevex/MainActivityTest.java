/*
 * Checks the activity shell: the start screen, the drawer menu, the share button, the toolbar's
 * drawer toggle and where back goes. A drawer item must always bring up its own screen and clear
 * anything shown over the nav host, whatever was reached before. A card tap and the conjugation
 * back button instead show their screens inside home_frg, over the nav host.
 */
package com.galnonix.tormevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnonix.tormevex.ui.AboutFragment;
import com.galnonix.tormevex.ui.AmawalFragment;
import com.galnonix.tormevex.ui.HomeFragment;
import com.galnonix.tormevex.ui.RzuFragment;
import com.galnonix.tormevex.ui.TaseftitFragment;

import org.junit.Test;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    /**
     * ITEMS, SCREENS and TITLES are read by the same index; nav_rzu and nav_taseftit both expect
     * the menu_taseftit title.
     */
    private static final int[] ITEMS = {R.id.nav_home, R.id.nav_rzu, R.id.nav_taseftit, R.id.nav_amawal, R.id.nav_about};
    private static final Class<?>[] SCREENS = {HomeFragment.class, RzuFragment.class, TaseftitFragment.class,
            AmawalFragment.class, AboutFragment.class};
    private static final int[] TITLES = {R.string.menu_home, R.string.menu_taseftit, R.string.menu_taseftit,
            R.string.menu_amawal, R.string.menu_about};

    @Test
    public void startsOnHome() {
        assertEquals(string(R.string.menu_home), title());
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(activity.findViewById(R.id.button_taseftit));
        assertNotNull(activity.findViewById(R.id.button_amawal));
        Menu drawer = activity.binding.navView.getMenu();
        assertEquals(5, drawer.size());
        for (int id : ITEMS) assertNotNull(drawer.findItem(id));
    }

    @Test
    public void shareButtonStartsChooserWithStoreLink() {
        click(R.id.fab);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share by", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is checked: the store page for this package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galnonix.tormevex"));
    }

    @Test
    public void drawerShowsEachScreenWhateverWasShownBefore() {
        // Four ways to leave home: the verb list, the dictionary, a conjugation opened from a
        // card, and back pressed on home.
        Runnable[] before = {
                () -> click(R.id.button_taseftit),
                () -> click(R.id.button_amawal),
                () -> {
                    click(R.id.button_taseftit);
                    card(list(R.id.rzuRecyclerView), "aru").performClick();
                    idle();
                },
                () -> { activity.onBackPressed(); idle(); },
        };
        for (Runnable step : before) {
            for (int i = 0; i < ITEMS.length; i++) {
                // Resets to home first so every item runs after each step from a known state,
                // giving 4 × 5 = 20 cases.
                drawer(R.id.nav_home);
                step.run();
                drawer(ITEMS[i]);
                assertEquals(SCREENS[i], shown().getClass());
                assertEquals(SCREENS[i], navScreen().getClass());
                assertEquals(string(TITLES[i]), title());
                // home_frg holds the screens put over the nav host; after drawer navigation it
                // must be empty.
                assertEquals(0, ((ViewGroup) activity.findViewById(R.id.home_frg)).getChildCount());
            }
        }
    }

    @Test
    public void cardTapAndBackButtonShowOverTheNavHostScreenWithTheSameContainers() {
        drawer(R.id.nav_taseftit);
        // Back from the conjugation opened by the drawer shows the verb list over the nav host;
        // its card tap must then keep using home_frg.
        activity.onBackPressed();
        idle();
        card(list(R.id.rzuRecyclerView), "aru").performClick();
        idle();
        assertTrue(shown() instanceof TaseftitFragment);
        assertTrue(insideHomeFrg(shown().getView()));
        click(R.id.back_button);
        assertTrue(shown() instanceof RzuFragment);
        assertTrue(insideHomeFrg(shown().getView()));
    }

    private boolean insideHomeFrg(View view) {
        // Climbs the parent chain to the top; true only if home_frg is an ancestor.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent())
            if (parent == activity.findViewById(R.id.home_frg)) return true;
        return false;
    }

    @Test
    public void toolbarNavigationButtonOpensDrawer() {
        Toolbar toolbar = activity.binding.appBarMain.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        // Steps the slide in 16 ms frames, calling computeScroll each time to move it on, and
        // stops after 100 frames so the assertion below reports a drawer that never opened.
        for (int frame = 0; frame < 100 && !activity.binding.drawerLayout.isDrawerOpen(activity.binding.navView); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.binding.drawerLayout.computeScroll();
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(activity.binding.navView));
    }

    @Test
    public void aboutShowsItsPage() {
        drawer(R.id.nav_about);
        assertTrue(shown() instanceof AboutFragment);
        assertEquals(string(R.string.menu_about), title());
        // The about page's first child is expected to be a TextView holding the app name.
        TextView name = (TextView) ((ViewGroup) shown().getView()).getChildAt(0);
        assertEquals(string(R.string.app_name), name.getText().toString());
    }

    @Test
    public void backShowsHomeOrTheVerbListAfterConjugation() {
        // nav_home comes last, so back pressed on home also stays on home instead of leaving the
        // app.
        for (int item : new int[]{R.id.nav_rzu, R.id.nav_amawal, R.id.nav_about, R.id.nav_home}) {
            drawer(item);
            activity.onBackPressed();
            idle();
            assertTrue(shown() instanceof HomeFragment);
            assertEquals(string(R.string.menu_home), title());
        }
        drawer(R.id.nav_taseftit);
        // Back from the conjugation goes up one level to the verb list, a second back reaches
        // home, and the activity never finishes.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof RzuFragment);
        assertEquals(string(R.string.menu_taseftit), title());
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }
}
