// Stand-in for a stored time of Google Analytics for Firebase's measurement runtime; see f7_2.java.
// Nothing is uploaded, so no time is kept.
package com.google.android.gms.measurement.internal;

public final class w2_2 {
    public void b(long value) {
    }
}
