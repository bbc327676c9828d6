// Stand-in for the Intercom SDK's help-center section row, whose clicks the app's merged
// dispatcher forwards (ui.listeners.FragmentClickListener case 0). No Intercom screen exists in this build: the
// click does nothing.
package io.intercom.android.sdk.helpcenter.sections;

import android.view.View;

public class FullHelpCenterViewHolder {
    public static void j(FullHelpCenterViewHolder holder, View view) {
    }
}
