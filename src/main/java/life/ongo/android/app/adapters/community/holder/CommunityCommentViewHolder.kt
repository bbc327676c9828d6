package life.ongo.android.app.adapters.community.holder

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.material.v_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.community.ui.CommunityActionListener
import app.databinding.VideoPlayerBinding
import app.ui.DebouncedClickListener
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.measurement.internal.w_2
import community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * ViewHolder for displaying community comments and handling user interactions.
 *
 * @property binding The view binding for the comment layout.
 * @property parentPosition The optional position of the parent entity.
 * @property parentAnswer An optional action listener passed on with menu requests.
 */
class CommunityCommentViewHolder(
    val binding: VideoPlayerBinding,
    val parentPosition: Int?,
    val parentAnswer: CommunityActionListener?
) : CommunityMediaViewHolder(binding.root) {

    override val playerView: StyledPlayerView get() = binding.playerView
    override val thumbnailView: ImageView get() = binding.coverImage
    override val rootView: View get() = binding.root
    override val mediaContainer: FrameLayout get() = binding.loadingContainer

    /**
     * Binds the data from a community entity to the view elements of the holder.
     *
     * @param item The community entity containing data to be displayed.
     * @param isFullMode A flag indicating whether to show the full mode.
     */
    override fun bind(item: CommunityEntity, isFullMode: Boolean) {
        super.bind(item, isFullMode)
        // Unlike the answer holder, this takes the comment from communityEntityObj rather than the
        // item. A mismatched type leaves comment null and every value below null or false.
        val comment = item.communityEntityObj as? OGCommunityComment
        val context = binding.root.context
        val selectedColor = context.getColorStateList(R.color.og_greyscale_2)
        val unselectedColor = context.getColorStateList(R.color.og_greyscale_3)
        val name: String? = comment?.owner?.fullName
        val commentText: String? = comment?.comment?.text
        val timeAgo: String? = comment?.createdAt?.let { androidx.activity.q.I(it) }
        val likes: String? = w_2.Q(comment?.comment?.likeCount)
        // A missing comment or liked flag counts as not liked, which sets both the checked state
        // and the tint.
        val likedByUser = comment?.comment?.liked == true
        val isPendingUpload = comment?.isPendingUpload == true
        val wasEdited = comment?.wasEdited() == true
        binding.thumbnailView.clipToOutline = true
        binding.setContentDescription(name)
        binding.setContentSubtitle(timeAgo)
        binding.fullscreenToggle.setOnCheckedChangeListener(null)
        binding.fullscreenToggle.isChecked = likedByUser
        binding.fullscreenToggle.buttonTintList = if (likedByUser) selectedColor else unselectedColor
        binding.setContentTitle(likes)
        binding.setPlayButtonVisible(isPendingUpload)
        binding.setLoadingVisible(parentAnswer == null)
        setCardBackground(binding.root, isPendingUpload)
        if (wasEdited) v_2.N0(binding.durationText, commentText) else binding.durationText.text = commentText
        linkifyText(binding.durationText)
        androidx.compose.ui.graphics.h_2.W(binding.thumbnailView, comment?.owner?.avatarUrlWithFallback)
        binding.thumbnailView.setOnClickListener(DebouncedClickListener {
            comment?.owner?.objectId?.let { listener?.onUserClicked(it) }
        })
        // Tapping the title sends the same owner id to onUserClicked as tapping the avatar. Both
        // do nothing when the id or listener is null.
        binding.titleText.setOnClickListener(DebouncedClickListener {
            comment?.owner?.objectId?.let { listener?.onUserClicked(it) }
        })
        binding.fullscreenToggle.setOnCheckedChangeListener(
            CommentLikeListener(comment, binding, selectedColor, unselectedColor, this)
        )
        binding.playPauseButton.setOnClickListener(CommentClickListener(comment, this))
        binding.closeButton.setOnClickListener(DispatchClickListener(this, comment, 0))
    }

    /**
     * Requests the options menu for the comment; the owner also gets the data needed for editing.
     *
     * @param comment The community comment entity for which the menu is requested.
     */
    fun showCommentMenu(comment: OGCommunityComment?) {
        // The inner comment's objectId identifies the menu target. With no comment or no such id,
        // no menu is requested.
        val objectId = comment?.comment?.objectId ?: return
        // Only the current user's own comments get a bundle, carrying the story as "postId" and
        // the text as "textDescription". Everyone else's comments pass null.
        val bundle = if (comment.owner?.objectId == OGUser.currentUserId) {
            Bundle().apply {
                putString("postId", comment.story)
                putString("textDescription", comment.comment?.text)
            }
        } else null
        dispatchEntityAction(
            objectId, CommunityEntityType.COMMENT, comment?.owner, bundle, comment,
            adapterPosition, parentPosition, parentAnswer
        )
    }
}
