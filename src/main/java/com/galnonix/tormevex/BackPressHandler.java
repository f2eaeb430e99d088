/*
 * Writes one verbose log line per back press and touches no other state, so calling it any number
 * of times is harmless.
 */
package com.galnonix.tormevex;

import android.util.Log;

/**
 * First step of MainActivity.onBackPressed. Back never pops the back stack nor finishes the
 * activity: the press is only recorded here, and the activity then replaces home_frg itself.
 */
public final class BackPressHandler {

    private BackPressHandler() {
    }

    public static void handle() {
        Log.v("back: ", "back pressed, home_frg is replaced instead of popping the back stack");
    }
}
