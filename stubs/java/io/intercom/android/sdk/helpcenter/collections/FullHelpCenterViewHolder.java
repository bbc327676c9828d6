// Stand-in for the Intercom SDK's help-center collection row, whose clicks the app's merged
// dispatcher forwards (ClickActionListener case 1). No Intercom screen exists in this build: the
// click does nothing.
package io.intercom.android.sdk.helpcenter.collections;

import android.view.View;

public class FullHelpCenterViewHolder {
    public static void j(FullHelpCenterViewHolder holder, View view) {
    }
}
