// Stand-in for the Intercom SDK's home-screen "new conversation" card holder, whose clicks the
// app's merged dispatchers forward (CommunityQuickActionClickListener case 0,
// NavigationClickListener case 1). No Intercom screen exists in this build: the clicks do nothing.
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class NewConversationCardViewHolder {
    public static void onCardClicked(NewConversationCardViewHolder holder, View view) {
    }

    public static void o(NewConversationCardViewHolder holder, View view) {
    }
}
