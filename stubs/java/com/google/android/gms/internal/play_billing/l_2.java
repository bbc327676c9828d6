// Stand-in for Google Play Billing's internal logger; see a3_2.java.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class l_2 {
    /** Logs a warning. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
