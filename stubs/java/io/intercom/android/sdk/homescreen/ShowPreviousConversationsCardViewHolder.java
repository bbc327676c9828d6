// Stand-in for the Intercom SDK's "previous conversations" card, whose click the app's merged
// dispatcher forwards (io.intercom.android.sdk.activities.a_2 case 1). No Intercom screen exists
// in this build: the click does nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class ShowPreviousConversationsCardViewHolder {
    public static void j(ShowPreviousConversationsCardViewHolder holder, View view) {
    }
}
