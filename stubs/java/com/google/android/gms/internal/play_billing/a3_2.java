// Stand-in for Google Play Billing's internal log record and its builder (the billing library is
// not served by the registry), under the names the app's billing logger calls: a record of one
// billing event, with the API version it came from.
package com.google.android.gms.internal.play_billing;

public final class a3_2 {
    public s2_2 version;
    public k2_2 result;
    public n2 event;

    public static Builder p() {
        return new Builder();
    }

    /** Sets the version. */
    public static void s(a3_2 record, s2_2 version) {
        record.version = version;
    }

    /** Sets the failed call's result. */
    public static void t(a3_2 record, k2_2 result) {
        record.result = result;
    }

    /** Sets the event. */
    public static void o(a3_2 record, n2 event) {
        record.event = event;
    }

    @Override
    public String toString() {
        return "BillingLog{version=" + version + ", result=" + result + ", event=" + event + "}";
    }

    public static final class Builder {
        /** The record being built. */
        public Object d = new a3_2();

        /** Copies the record before it is changed (the stand-in's records are not shared). */
        public void e() {
        }

        public Object b() {
            return d;
        }
    }
}
