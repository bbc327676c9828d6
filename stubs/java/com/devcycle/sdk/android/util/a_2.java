// Stand-in for DevCycle's Android SDK logger (a list of log trees and the forest that writes to all
// of them), under the name the app calls it; see api/DVCClient.
package com.devcycle.sdk.android.util;

import android.util.Log;

import java.util.ArrayList;

public final class a_2 {
    /** The planted trees. */
    public static final ArrayList<b_2> b = new ArrayList<>();
    /** Snapshot of b that the forest writes to. */
    public static volatile b_2[] c = new b_2[0];
    /** The forest: writes to every planted tree. */
    public static final b_2 a = new b_2() {
        @Override
        public void g(String message, Object... args) {
            for (b_2 tree : c) {
                tree.g(message, args);
            }
        }
    };

    /** A log tree. */
    public abstract static class b_2 {
        /** Logs a formatted error message. */
        public abstract void g(String message, Object... args);
    }

    /** The tree that writes to Logcat. */
    public static final class a_3 extends b_2 {
        @Override
        public void g(String message, Object... args) {
            Log.e("DevCycle", String.format(message, args));
        }
    }
}
