/*
 * Fills a community post card from a CommunityEntity whose object must be an OGCommunityPost. It
 * wires the card's like, comment, menu, share, avatar and header clicks to listener objects that
 * are given this holder. bind must run before anything reads dvcClient, because bind is where it
 * is assigned. In nested mode the inline comment area, the comment list and the whole-card click
 * are left out. updateCounts can also be called by itself to refresh the like and comment labels
 * without a full rebind.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.q
import androidx.compose.material.v_2
import androidx.compose.ui.graphics.h_2
import androidx.core.content.ContextCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.views.CommunityPostBindingBase
import app.ui.DebouncedClickListener
import com.devcycle.sdk.android.api.DVCClient
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.measurement.internal.w_2
import community.CommunityEntity
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityPost
import replies.CommentRepliesAdapter
import app.community.ui.CommunityActionListener

class CommunityPostViewHolder(
    val binding: CommunityPostBindingBase
) : CommunityMediaViewHolder(binding.root) {

    override val rootView: View
        get() = binding.root

    override fun bind(entity: CommunityEntity, nested: Boolean) {
        super.bind(entity, nested)
        dvcClient = (OGApplication.component as AppComponent).devCycleClientProvider.get()

        // The cast throws if the entity holds any other type.
        val item = entity.communityEntityObj as OGCommunityPost

        val ctx = binding.root.context
        val grayscale2 = ctx.getColorStateList(R.color.og_greyscale_2)
        val grayscale3 = ctx.getColorStateList(R.color.og_greyscale_3)

        // A null pending-upload flag counts as not loading.
        val loading = item.isPendingUpload == true

        binding.userAvatar.clipToOutline = true
        binding.commentAvatar.clipToOutline = true

        binding.setLoading(loading)

        setCardBackground(binding.root, loading)

        val owner = item.owner
        binding.setHeader(owner?.fullName)

        val ago = q.I(item.createdAt)
        binding.setTitle(ago)

        binding.setCommentsVisible(item.isPinned)

        binding.timeText.visibility = View.GONE
        binding.questionTypeLabel.visibility = View.GONE
        binding.postTypeLabel.visibility = View.VISIBLE
        binding.ribbonImage.visibility = View.INVISIBLE
        binding.contentText.visibility = View.VISIBLE

        // Edited posts go through v_2.N0. Other posts show their text only when it is not blank,
        // and the text view is hidden otherwise.
        if (item.wasEdited()) {
            v_2.N0(binding.contentText, item.text)
        } else if (!item.text.isBlank()) {
            binding.contentText.text = item.text
        } else {
            binding.contentText.visibility = View.GONE
        }

        linkifyText(binding.contentText)

        updateCounts(item.likeCount, item.commentCount)

        val liked = item.liked
        binding.likeButton.buttonTintList = if (liked) grayscale2 else grayscale3
        // The old listener is removed first because setting isChecked fires the checked-change
        // listener, and a recycled row would otherwise report a like toggle for the previous post.
        binding.likeButton.setOnCheckedChangeListener(null)
        binding.likeButton.isChecked = liked

        if (nested) {
            binding.commentContainer.visibility = View.GONE
            // This runs after the container is hidden, so it only sets the container's enabled
            // state for later use.
            binding.commentContainer.isEnabled = !loading
            binding.setCommentsVisible(false)
        }

        h_2.W(binding.userAvatar, item.owner?.avatarUrlWithFallback)

        // Weighted sum of the primary color's 0-255 channels
        val primaryColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
        // Blue sits in bits 0-7, green in 8-15 and red in 16-23. For 0x3366CC the sum is
        // 204*0.0722 + 102*0.7152 + 51*0.2126, about 98.5. That is not below 0.75, so the header
        // gets colorPrimaryDark. For pure black the sum is 0, so it gets colorPrimary.
        val darkPrimary = (primaryColor shr 0 and 0xff) * 0.0722f +
                ((primaryColor shr 8 and 0xff) * 0.7152f +
                (primaryColor shr 16 and 0xff) * 0.2126f) < 0.75f

        val textColor = if (darkPrimary) {
            ContextCompat.getColor(ctx, R.color.colorPrimary)
        } else {
            ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
        }

        binding.headerText.setTextColor(textColor)
        h_2.W(binding.commentAvatar, OGUser.currentUser?.avatarUrlWithFallback)

        if (!nested) {
            binding.rootLayout.setOnClickListener(ViewClickListener(0, this, item))
        }

        binding.userAvatar.setOnClickListener(DebouncedClickListener {
            // An owner without an objectId makes the tap do nothing. The header click below
            // behaves the same way.
            val userId = item.owner?.objectId ?: return@DebouncedClickListener
            listener?.onUserClicked(userId)
        })

        binding.headerText.setOnClickListener(DebouncedClickListener {
            val userId = item.owner?.objectId ?: return@DebouncedClickListener
            listener?.onUserClicked(userId)
        })

        // The listener is attached only after the checked state is set, so the bind itself never
        // triggers a like callback.
        binding.likeButton.setOnCheckedChangeListener(
            LikeCheckedListener(item, binding, grayscale2, grayscale3, this)
        )

        binding.commentButton.setOnClickListener(MediaClickListener(this, item, 0))

        binding.menuButton.setOnClickListener(PostMenuClickListener(item, this))

        val recycler = binding.commentRecycler
        val comments = item.comments
        // The inline list is shown only for a non-nested post that has comments. In every other
        // case the recycler is hidden.
        if (!comments.isNullOrEmpty() && !nested) {
            // Video comments are left out of the inline list
            val filtered = comments.filter { comment ->
                val files = (comment as OGCommunityComment).resourceFiles
                // Each element is cast to OGCommunityComment. A comment is dropped only when its
                // first resource file is "og.video". Comments with no files are kept.
                !(files?.firstOrNull()?.type == "og.video")
            }
            // replyListener is read here at bind time, so it has to be set before bind for replies
            // to see it.
            val adapter = CommentRepliesAdapter(filtered, replyListener, listener, this.adapterPosition)
            recycler.visibility = View.VISIBLE
            recycler.setHasFixedSize(true)
            recycler.adapter = adapter
        } else {
            recycler.visibility = View.GONE
        }

        // The share button follows the EXTERNAL_SHARE flag value read from dvcClient on every
        // bind.
        val extFlag = dvcClient.j(OGFeatureFlags.EXTERNAL_SHARE.id).value as Boolean
        binding.shareButton.visibility = if (extFlag) View.VISIBLE else View.GONE
        binding.shareButton.setOnClickListener(ItemClickListener(this, entity))
    }

    override val playerView: StyledPlayerView
        get() = binding.videoView

    override val thumbnailView: ImageView
        get() = binding.imageView

    override val mediaContainer: FrameLayout
        get() = binding.mediaContainer

    /**
     * The separator dot shows only when both counts are non-zero. With 2 likes and 0 comments, the
     * likes label shows, and the dot and comments label are hidden.
     */
    fun updateCounts(likes: Int, comments: Int) {
        binding.pointView.visibility =
            if (likes != 0 && comments != 0) View.VISIBLE else View.GONE
        binding.likesLabel.visibility = if (likes != 0) View.VISIBLE else View.GONE
        binding.commentsLabel.visibility = if (comments != 0) View.VISIBLE else View.GONE
        binding.setLikeCount(w_2.Q(likes))
        binding.setCommentCount(w_2.Q(comments))
    }

    /**
     * This is assigned on each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dvcClient: DVCClient
    var replyListener: CommunityActionListener? = null
}
