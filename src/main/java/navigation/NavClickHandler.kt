/*
 * Acts as one click listener whose kind picks one of three actions. Kind 0 navigates up through
 * NavigationUI. Kind 1 hands a community answer's "more" action to its view holder. Any other kind
 * records the profile activity selection and opens the post's detail screen. args and aux carry
 * the objects each kind casts to, so a mismatch throws ClassCastException only when the view is
 * clicked.
 */
package navigation

import android.os.Bundle
import android.view.View
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import life.ongo.android.app.adapters.community.holder.CommunityAnswerViewHolder
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.profile.OGProfileCommunityPost

class NavClickHandler(
    val args: Any?,
    val aux: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            KIND_NAV_UP -> {
                val navController = args as NavController
                val navConfig = aux as AppBarConfiguration
                androidx.navigation.ui.NavigationUI.navigateUp(navController, navConfig)
            }

            KIND_ANSWER_MORE -> {
                val answer = args as OGCommunityAnswer?
                val holder = aux as CommunityAnswerViewHolder
                // A null answer or an answer without an objectId makes the click do nothing.
                if (answer == null) return
                val objectId = answer.objectId ?: return
                // Extras with the parent question id and the answer text are built only when the
                // current user owns the answer; for others, null is passed.
                val extras = if (answer.owner?.objectId == OGUser.currentUserId) {
                    Bundle().apply {
                        putString("parentId", answer.questionId)
                        putString("textDescription", answer.text)
                    }
                } else null
                // The holder's positions and parentAnswer are read at click time, not when the
                // listener was created.
                holder.dispatchEntityAction(
                    objectId,
                    CommunityEntityType.ANSWER,
                    answer.owner,
                    extras,
                    answer,
                    holder.adapterPosition,
                    holder.parentPosition,
                    holder.parentAnswer
                )
            }

            else -> {
                // Reached for every kind other than KIND_NAV_UP and KIND_ANSWER_MORE; here args
                // must be the timeline type and aux the post.
                val activityType = args as OGProfileTimelineType
                val post = aux as OGProfileCommunityPost
                k_2.C(
                    "profile-activity-selected",
                    mapOf(
                        "activity_type" to activityType.key,
                        "id" to post.objectId
                    )
                )
                val action = ProfileFragmentDirections.actionToCommunityEntityDetail(
                    entityId = post.objectId,
                    notificationType = "newsfeed-story"
                )
                // Navigation.findNavController searches the clicked view and its parents for a
                // controller and throws IllegalStateException if none is found.
                x.Y(Navigation.findNavController(view), action)
            }
        }
    }

    companion object {
        private const val KIND_NAV_UP = 0
        private const val KIND_ANSWER_MORE = 1
    }
}
