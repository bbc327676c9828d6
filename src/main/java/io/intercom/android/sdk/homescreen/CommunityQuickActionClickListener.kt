/*
 * Routes one click to one of five targets, picked by the integer type given at construction, and
 * casts target to the matching class, so the two must agree or the cast throws ClassCastException.
 * Type 0 hands the click to NewConversationCardViewHolder. Type 1 starts OGRunTrackerService and
 * opens RunTrackerActivity, but only while a running community is active. Type 2 asks the media
 * holder's listener for replies. Type 3 passes a fixed string and the fragment's context to e_2.g.
 * Every other value closes the session-complete screen with RESULT_OK.
 */
package io.intercom.android.sdk.homescreen

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.foundation.text.k_2
import androidx.recyclerview.widget.e_2
import compat.ColorHelper
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.services.android.OGRunTrackerService

class CommunityQuickActionClickListener(val target: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type)
        {
            // NewConversationCardViewHolder
            0 -> NewConversationCardViewHolder.onCardClicked(target as NewConversationCardViewHolder, v)

            // OGActivity
            1 -> (target as OGActivity).let {
                // The event name goes to k_2.C before the running-community check, so it is passed
                // even when nothing gets started.
                k_2.C("app-pressed-quick-action", null)

                if(OGCommunityManager.isRunningCommunity())
                {
                    val runTrackerServiceIntent = Intent(it, OGRunTrackerService::class.java)
                    ColorHelper.startForegroundService(it, runTrackerServiceIntent)
                    it.startActivity(Intent(it, RunTrackerActivity::class.java))
                }
            }

            // CommunityMediaViewHolder
            2 -> (target as CommunityMediaViewHolder).let {
                // A missing object id or a missing stream URL returns from onClick, so neither the
                // replies request nor the later k_2.C call happens.
                val id = it.item?.communityEntityObj?.objectId ?: return
                val url = it.item?.communityEntityResource?.streamUrl ?: return
                it.listener?.onRepliesRequested(id, url)

                // Only POST entities get a property map, for example mapOf("newsfeed_story" to
                // id); every other entity type passes null.
                val itemId = it.item?.let { item ->
                    when(item.communityEntityType)
                    {
                        CommunityEntityType.POST -> mapOf("newsfeed_story" to id)
                        else -> null
                    }
                }

                k_2.C("community-feed-video-fullscreen", itemId)
            }

            // RunTrackerTreadmillFragment
            3 -> (target as RunTrackerTreadmillFragment).let {
                // Once the fragment has no context, as after it is detached, the click does
                // nothing.
                it.context?.let { context ->
                    e_2.g("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_FINISHED", context)
                }
            }

            // SessionCompleteV2Fragment
            else -> (target as SessionCompleteV2Fragment).let {
                val title = it.navArgs.sessionTitle
                val sessionId = it.navArgs.sessionId

                // A null title or session id is left out of the map, so both nulls give an empty
                // map.
                val props = mutableMapOf<String, String>()

                if(title != null)
                {
                    props["title"] = title
                }

                if(sessionId != null)
                {
                    props["session"] = sessionId
                }

                k_2.C("session-outro-pressed-submit", props)

                // The second setResult replaces the first, so the result carries
                // isDoneButtonSelected=true when the activity finishes.
                it.activity?.let { compatActivity ->
                    compatActivity.setResult(Activity.RESULT_OK)

                    val intent = Intent()
                    intent.putExtra("isDoneButtonSelected", true)
                    compatActivity.setResult(Activity.RESULT_OK, intent)
                    compatActivity.finish()
                }
            }
        }
    }
}
