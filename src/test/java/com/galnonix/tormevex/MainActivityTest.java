package com.galnonix.tormevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.galnonix.tormevex.ui.HomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHome() {
        assertEquals(string(R.string.menu_home), title());
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(activity.findViewById(R.id.button_taseftit));
        assertNotNull(activity.findViewById(R.id.button_amawal));
        Menu drawer = activity.binding.navView.getMenu();
        assertEquals(5, drawer.size());
        for (int id : new int[]{R.id.nav_home, R.id.nav_rzu, R.id.nav_taseftit, R.id.nav_amawal, R.id.nav_about})
            assertNotNull(drawer.findItem(id));
    }
}
