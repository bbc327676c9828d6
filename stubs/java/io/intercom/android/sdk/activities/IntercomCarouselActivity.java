// Stand-in for the Intercom SDK's carousel screen, whose click the app's merged dispatcher forwards
// (io.intercom.android.sdk.activities.a_2 case 0). No Intercom screen exists in this build: the
// click does nothing.
package io.intercom.android.sdk.activities;

import android.view.View;

public class IntercomCarouselActivity {
    public static void g(IntercomCarouselActivity activity, View view) {
    }
}
