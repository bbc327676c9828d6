// Stand-in for Google Play Billing's internal log of a failed call; see a3_2.java.
package com.google.android.gms.internal.play_billing;

public final class k2_2 {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public k2_2(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "reason=" + reason + " operation=" + operation + " responseCode=" + responseCode;
    }
}
