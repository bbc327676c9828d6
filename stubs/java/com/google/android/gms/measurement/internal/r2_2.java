// Stand-in for the network state of Google Analytics for Firebase's measurement runtime; see
// f7_2.java.
package com.google.android.gms.measurement.internal;

public final class r2_2 {
    /** Whether the network is connected; the stand-in uploads nothing. */
    public boolean m() {
        return false;
    }
}
