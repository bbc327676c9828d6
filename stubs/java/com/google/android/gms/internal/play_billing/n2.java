// Stand-in for Google Play Billing's internal log of a billing event; see a3_2.java.
package com.google.android.gms.internal.play_billing;

public final class n2 {
    public final int type;

    public n2(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "type=" + type;
    }
}
