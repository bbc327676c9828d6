// Stand-in for Google Play Billing's internal log of a billing event; see a3_2.java.
// The app's billing logger takes it as a type; nothing in the build creates one.
package com.google.android.gms.internal.play_billing;

public final class n2 {
}
