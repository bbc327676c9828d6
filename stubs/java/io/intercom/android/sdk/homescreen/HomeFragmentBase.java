// Stand-in for the Intercom SDK's messenger home screen, whose clicks the app's merged dispatchers
// forward (ActionClickListener and MultiTargetClickListener case 2). No Intercom screen exists in
// this build: the clicks do nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class HomeFragmentBase {
    public static void p0(HomeFragmentBase fragment, View view) {
    }

    public static void q0(HomeFragmentBase fragment, View view) {
    }
}
