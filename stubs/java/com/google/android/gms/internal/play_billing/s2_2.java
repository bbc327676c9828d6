// Stand-in for Google Play Billing's internal log of the library version; see a3_2.java.
// The app's billing logger takes it as a type; nothing in the build creates one.
package com.google.android.gms.internal.play_billing;

public final class s2_2 {
}
