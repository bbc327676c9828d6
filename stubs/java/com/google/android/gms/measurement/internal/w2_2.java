// Stand-in for a stored time of Google Analytics for Firebase's measurement runtime; see f7_2.java.
package com.google.android.gms.measurement.internal;

public final class w2_2 {
    public long value;

    public void b(long value) {
        this.value = value;
    }
}
