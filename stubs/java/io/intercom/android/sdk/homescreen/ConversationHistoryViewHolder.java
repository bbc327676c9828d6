// Stand-in for the Intercom SDK's conversation-history row, whose click the app's merged dispatcher
// forwards (ui.dialog.b_2 case 1). No Intercom screen exists in this build: the click does nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class ConversationHistoryViewHolder {
    public static void o(ConversationHistoryViewHolder holder, View view) {
    }
}
