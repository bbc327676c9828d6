// Stand-in for Google Play Billing's internal log of the library version; see a3_2.java.
package com.google.android.gms.internal.play_billing;

public final class s2_2 {
    public final String version;

    public s2_2(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return version;
    }
}
