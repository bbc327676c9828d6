// Stand-in for the Intercom SDK's conversation model, which the app's merged click listener
// (io.intercom.android.sdk.homescreen.ConversationSessionClickListener case 0) hands to the
// conversation-history row. No Intercom conversation exists in this build.
package io.intercom.android.sdk.models;

public class Conversation {
}
