// Stand-in for the Intercom SDK's messenger home screen fragment, whose click the app's merged
// dispatcher forwards (ui.dialog.c_2 case 1). No Intercom screen exists in this build: the click
// does nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class HomeFragment {
    public static void r0(HomeFragment fragment, View view) {
    }
}
