/*
 * Binds a community answer onto a video player layout, reusing the base media holder for the
 * player and thumbnail. After the base binding, the item is cast to an answer, and the owner name,
 * timestamp, upvote count and text fill the bound views. The upvote toggle's listener is cleared
 * before its state is restored and only reattached at the end. Avatar, toggle and play button
 * clicks are then routed to the listener and handlers.
 */
package life.ongo.android.app.adapters.community.holder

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
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import navigation.NavClickHandler as AnswerClickListener

/**
 * ViewHolder for displaying community answers.
 */
class CommunityAnswerViewHolder(
    val binding: VideoPlayerBinding,
    val parentPosition: Int?,
    val parentAnswer: CommunityActionListener?
) : CommunityMediaViewHolder(binding.root) {

    companion object {
        const val ANSWER_VIEW_TYPE = 0
    }

    /**
     * The base media holder reaches this layout through these overrides; each getter reads the
     * current binding view on every access.
     */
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
        // The base media binding runs first, and the answer-specific fields are applied on top of
        // it.
        super.bind(item, isFullMode)
        // A safe cast, so a non-answer item yields null here: every value derived below becomes
        // null or false, and the views show empty text and an unchecked toggle.
        val answer = item as? OGCommunityAnswer
        val context = binding.root.context
        val selectedColor = context.getColorStateList(R.color.og_greyscale_2)
        val unselectedColor = context.getColorStateList(R.color.og_greyscale_3)
        val name: String? = answer?.owner?.fullName
        val comment: String? = answer?.text
        val timeAgo: String? = answer?.createdAt?.let { androidx.activity.q.I(it) }
        val upvotes: String? = w_2.Q(answer?.upvotes)
        val isAcceptedAnswer = answer?.isAcceptedAnswer
        val upvotedByUser = answer?.upvotedByUser ?: false
        // Comparing with true treats a null answer or a null flag as false.
        val isPendingUpload = answer?.isPendingUpload == true
        val wasEdited = answer?.wasEdited() == true
        binding.thumbnailView.clipToOutline = true
        binding.setContentDescription(name)
        binding.setContentSubtitle(timeAgo)
        // Clearing the listener first means that restoring the checked state of a recycled holder
        // cannot fire the like handler from an earlier bind.
        binding.fullscreenToggle.setOnCheckedChangeListener(null)
        binding.fullscreenToggle.isChecked = upvotedByUser
        binding.setContentTitle(upvotes)
        binding.setPlayButtonVisible(isPendingUpload)
        setCardBackground(binding.root, isPendingUpload)
        // The tint follows the restored state, so an upvoted answer shows the selected grey.
        binding.fullscreenToggle.buttonTintList = if (upvotedByUser) selectedColor else unselectedColor
        // Either branch puts the answer text into durationText before linkifyText runs on it.
        if (wasEdited) v_2.N0(binding.durationText, comment) else binding.durationText.text = comment
        linkifyText(binding.durationText)
        binding.setControlsVisible(isAcceptedAnswer)
        androidx.compose.ui.graphics.h_2.W(binding.thumbnailView, answer?.owner?.avatarUrlWithFallback)
        binding.thumbnailView.setOnClickListener(DebouncedClickListener {
            // If the owner or its id is null, the click does nothing.
            answer?.owner?.objectId?.let { listener?.onUserClicked(it) }
        })
        // The listener is reattached only after isChecked was set, so only later user toggles
        // reach it.
        binding.fullscreenToggle.setOnCheckedChangeListener(
            AnswerLikeListener(answer, binding, selectedColor, unselectedColor, this)
        )
        binding.playPauseButton.setOnClickListener(AnswerClickListener(answer, this, 1))
    }
}
