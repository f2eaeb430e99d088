package com.galnonix.tormevex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.tormevex.lesson.TaseftitDatabase;

/**
 * Starts MainActivity as the launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;

    @Before
    public void start() {
        TaseftitDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void closeDatabase() {
        if (TaseftitDatabase.instance != null) TaseftitDatabase.instance.close();
        TaseftitDatabase.instance = null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void drawer(int itemId) {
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
}
