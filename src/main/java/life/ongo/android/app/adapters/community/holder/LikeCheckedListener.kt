/*
 * Handles like-button toggles on a community post. It works out the like count to display from the
 * post's stored liked flag and the new checked state. It then passes the button, the state and
 * both color lists to q.G, refreshes the holder's counts, and reports the toggle to the holder's
 * listener.
 */
package life.ongo.android.app.adapters.community.holder

import android.content.res.ColorStateList
import android.widget.CompoundButton
import app.ui.views.CommunityPostBindingBase
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.local.community.CommunityEntityType

class LikeCheckedListener(
    private val post: OGCommunityPost,
    private val binding: CommunityPostBindingBase,
    private val grayscale2: ColorStateList,
    private val grayscale3: ColorStateList,
    private val holder: CommunityPostViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compound: CompoundButton, isChecked: Boolean) {
        // check like state is singular, when we toggle, we want to add or remove
        // an increment of 1
        val likeSum = post.likeCount +
                    when {
                        (!post.liked) && isChecked -> 1

                        // For example, likeCount 5 with liked false gives 6 when checked and 5
                        // again when unchecked, because the post's fields are never changed here.
                        post.liked && !isChecked -> -1

                        else -> 0
                    }


        androidx.activity.q.G(binding.communityPostLikeButton, isChecked, grayscale2, grayscale3)
        holder.updateCounts(likeSum, post.commentCount)
        holder.listener?.onLikeToggled(
            post.objectId,
            CommunityEntityType.POST,
            isChecked
        )
    }
}
