/*
 * Handles the like toggle on a community comment. It reads the id, like count and liked state from
 * the comment's nested comment object, retints the passed binding's toggle, and shows the adjusted
 * count through w_2.Q. It then reports the change to the holder's listener as a COMMENT.
 */
package life.ongo.android.app.adapters.community.holder

import android.content.res.ColorStateList
import android.widget.CompoundButton
import com.google.android.gms.measurement.internal.w_2
import app.databinding.VideoPlayerBinding
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.local.community.CommunityEntityType

class CommentLikeListener(
    private val comment: OGCommunityComment?,
    private val binding: VideoPlayerBinding,
    private val grayscale2: ColorStateList,
    private val grayscale3: ColorStateList,
    private val holder: CommunityCommentViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        comment?.comment?.objectId?.let { id ->
            var count = comment.comment?.likeCount ?: return
            val wasLiked = comment.comment?.liked ?: return

            // The count moves only when the new state differs from the stored one. With likeCount
            // 3 and liked true, unchecking shows 2 and checking again shows 3.
            if (wasLiked != isChecked) {
                count += if (isChecked) 1 else -1
            }

            binding.fullscreenToggle.buttonTintList =
                if (isChecked) grayscale2 else grayscale3

            holder.binding.setContentTitle(w_2.Q(count))

            holder.listener?.onLikeToggled(
                id,
                CommunityEntityType.COMMENT,
                isChecked
            )
        }
    }
}
