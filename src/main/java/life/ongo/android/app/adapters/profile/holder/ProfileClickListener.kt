/*
 * Single click handler for three kinds of profile taps, chosen by clickType. 0 logs and opens a
 * community question, 1 hands an option to a CommunityOptionsAdapter listener, and any other value
 * restarts the session-completion watch on a SessionPreviewFragment. What type and value mean
 * depends on clickType, so callers must pass matching objects.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.fragments.community.CommunityOptionsAdapter
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestion
import livedata.setValueIfMutable

/**
 * type and value are cast in each branch, and a pair that does not match clickType throws
 * ClassCastException on click.
 */
class ProfileClickListener(
    private val type: Any,
    private val value: Any,
    private val clickType : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0: community question, 1: community option, otherwise: session completion
        when (clickType) {
            0 -> {
                val postType = type as OGProfileTimelineType
                val postItem = value as OGProfileCommunityQuestion
                postItem
                    .let { post ->
                        androidx.compose.foundation.text.k_2.C(
                            "profile-activity-selected",
                            mapOf("activity_type" to postType.key, "id" to post.objectId)
                        )
                    }
                // Navigation opens the community detail screen with the post id and the fixed kind
                // "question".
                postItem
                    .objectId
                    .let { objectId ->
                        ProfileFragmentDirections.actionToCommunityEntityDetail(
                            objectId,
                            "question"
                        )
                    }
                    .let { Navigation.findNavController(view).navigate(it) }
            }
            1 -> {
                val listener = type as CommunityOptionsAdapter
                val option = value as CommunityViewHolderListener.Option
                listener.listener(option)
            }
            else -> {
                val fragment = type as SessionPreviewFragment
                @Suppress("UNCHECKED_CAST")
                val body = value as Observer<Any?>
                // These writes come before observe because LiveData hands a newly active observer
                // its current value at once. The order decides which value body sees first.
                fragment.viewModel.completedSessionId.setValueIfMutable(null)
                fragment.viewModel.loading.setValueIfMutable(true)
                fragment.viewModel.completedSessionId.observe(
                    fragment.viewLifecycleOwner,
                    body
                )
            }
        }
    }

}
