// Stand-in for the Intercom SDK's conversation-history row, whose click the app's merged dispatchers
// forward (ui.dialog.b_2 case 1, ConversationSessionClickListener case 0). No Intercom screen
// exists in this build: the click does nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;
import io.intercom.android.sdk.models.Conversation;

public class ConversationHistoryViewHolder {
    public static void o(ConversationHistoryViewHolder holder, View view) {
    }

    public static void onConversationClicked(ConversationHistoryViewHolder holder, Conversation conversation, View view) {
    }
}
