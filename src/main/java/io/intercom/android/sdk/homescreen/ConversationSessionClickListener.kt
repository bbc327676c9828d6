/*
 * Dispatches a click by type. Type 0 gives ConversationHistoryViewHolder and its Conversation item
 * to onConversationClicked. Any other value makes LibrarySessionOverviewFragment open
 * SessionActivity for the OGSession's objectId. Both target and item must match the type, or the
 * casts throw.
 */
package io.intercom.android.sdk.homescreen

import android.view.View
import io.intercom.android.sdk.models.Conversation
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment
import life.ongo.android.app.models.api.session.OGSession

class ConversationSessionClickListener(val target: Any, val item: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type)
        {
            // ConversationHistoryViewHolder
            0 -> ConversationHistoryViewHolder.onConversationClicked(target as ConversationHistoryViewHolder, item as Conversation, v)

            // LibrarySessionOverviewFragment
            else -> (target as LibrarySessionOverviewFragment).let {
                // The result comes back to the fragment under request code 1.
                it.startActivityForResult(
                    SessionActivity.createIntent(it.requireContext(), (item as OGSession).objectId),
                    1
                )
            }
        }
    }
}
