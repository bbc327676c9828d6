/*
 * Binds a community question to a post card. bind fills the header, counts, like state, labels,
 * description, avatars, answer list and share button, then attaches click and like listeners that
 * refer back to this holder. The feature-flag client is fetched from the application component on
 * every bind, so OGApplication.component must be an AppComponent. The isFromInbox flag hides the
 * answers and comment area and skips the card tap listener.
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
import app.community.ui.CommunityAnswersAdapter
import app.community.ui.CommunityActionListener
import app.di.AppComponent
import app.ui.views.CommunityPostBindingBase
import com.devcycle.sdk.android.api.DVCClient
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.measurement.internal.w_2
import community.CommunityEntity
import life.ongo.android.app.OGApplication
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import ui.clicks.QuestionClickListener

class QuestionViewHolder(
    /** The layout of this view holder. */
    val binding: CommunityPostBindingBase,
) : BaseFeedViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * These overrides read the views from the binding on every access and hand them to
     * BaseFeedViewHolder.
     */
    override val rootView: View get() = binding.root
    override val thumbnailView: ImageView get() = binding.communityPostImageView
    override val mediaContainer: FrameLayout get() = binding.communityPostMediaContainer
    override val playerView: StyledPlayerView get() = binding.communityPostVideoView

    /** The listener for when user interactions happen. */
    var actionListener: CommunityActionListener? = null
    /**
     * Set at the start of each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dvcClient: DVCClient

    override fun bind(item: CommunityEntity, isFromInbox: Boolean) {
        super.bind(item, isFromInbox)
        dvcClient = (OGApplication.component as AppComponent).devCycleClientProvider.get()

        // The entity must wrap an OGCommunityQuestion, or this cast throws ClassCastException.
        val question = item.communityEntityObj as OGCommunityQuestion

        val isPending = question.isPendingUpload == true
        val context = binding.root.context

        val grayscale2 = context.getColorStateList(R.color.og_greyscale_2)
        val grayscale3 = context.getColorStateList(R.color.og_greyscale_3)

        binding.apply {
            communityPostUserAvatar.clipToOutline = true
            communityPostCommentAvatar.clipToOutline = true

            setHeader(question.owner?.fullName)
            setTitle(q.I(question.createdAt))
            setTime(question.title)
            updateCounts(question.upvotes ?: 0, question.answerCount)
            setLoading(isPending)
            communityPostContentTextView.text = question.description
            root.setCardBackground(isPending)

            val pastLiked = question.upvotedByUser ?: false

            communityPostLikeButton.setButtonTintList(if (pastLiked) grayscale2 else grayscale3)
            // The old listener is removed before isChecked is restored. Otherwise, on a recycled
            // view, restoring the state would fire the previous item's listener. The new
            // QuestionLikeListener is only attached near the end of bind.
            communityPostLikeButton.setOnCheckedChangeListener(null)
            communityPostLikeButton.isChecked = pastLiked

            communityTypePostLabel.visibility = View.GONE
            communityTypeQuestionLabel.visibility = View.VISIBLE
            communityProgramCardRibbon.visibility = View.VISIBLE

            // The inbox branch further down forces this back to hidden.
            setCommentsVisible(question.isPinned)

            if (isFromInbox) {
                timeText.visibility = View.VISIBLE

                // In the inbox the description is written again, through v_2.N0 when the question
                // was edited. This replaces the text set above.
                if (question.wasEdited()) {
                    v_2.N0(communityPostContentTextView, question.description)
                } else {
                    communityPostContentTextView.text = question.description
                }

                commentContainer.visibility = View.GONE
            }

            communityPostContentTextView.apply {
                visibility = when {
                    question.description.isNullOrEmpty() -> View.GONE
                    else -> View.VISIBLE
                }

                linkifyText()
            }

            h_2.W(communityPostUserAvatar, question.owner?.avatarUrlWithFallback)

            // Pick the header colour from the luminance of the primary colour.
            val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
            // Weights the blue, green and red bytes by 0.0722, 0.7152 and 0.2126, using their 0 to
            // 255 values. For example, 0xFFFF0000 gives 255 × 0.2126 ≈ 54.2, which is not below
            // 0.75, so colorPrimaryDark is chosen.
            val luminance = (primaryColor shr 0 and 0xff) * 0.0722f +
                ((primaryColor shr 8 and 0xff) * 0.7152f + (primaryColor shr 16 and 0xff) * 0.2126f)
            headerText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (luminance < 0.75f) R.color.colorPrimary else R.color.colorPrimaryDark,
                ),
            )

            h_2.W(communityPostCommentAvatar, OGUser.currentUser?.avatarUrlWithFallback)

            // Only feed cards get a tap listener that opens the question.
            if (!isFromInbox) {
                rootLayout.setOnClickListener(QuestionClickListener(this@QuestionViewHolder, question, 1))
            } else {
                setCommentsVisible(false)
            }

            communityPostLikeButton.setOnCheckedChangeListener(
                QuestionLikeListener(
                    question,
                    this@QuestionViewHolder,
                    grayscale2,
                    grayscale3,
                ),
            )

            // Type 0 makes ActionClickListener handle this as a question menu action.
            menuButton.setOnClickListener(ActionClickListener(0, this@QuestionViewHolder, question))

            commentRecycler.apply {
                // Answers appear only outside the inbox and when the list is non-empty. An answer
                // is dropped when its first resource file is a video; answers with no files are
                // kept.
                if (question.answers.isNullOrEmpty() || isFromInbox) {
                    visibility = View.GONE
                } else {
                    // Don't show video answers.
                    val answers = question.answers?.filter {
                        it.resourceFiles?.firstOrNull()?.type != "og.video"
                    }

                    // A new adapter is built on each bind and captures the current actionListener
                    // and adapterPosition.
                    val answersAdapter = CommunityAnswersAdapter(
                        answers,
                        actionListener,
                        listener,
                        adapterPosition,
                    )
                    visibility = View.VISIBLE
                    setHasFixedSize(true)
                    adapter = answersAdapter
                }
            }

            // The value read through dvcClient is cast to Boolean, so a null or non-Boolean value
            // throws during bind.
            val externalShareOn = dvcClient.j(OGFeatureFlags.EXTERNAL_SHARE.id).value as Boolean

            binding.communityShare.visibility = if (externalShareOn) View.VISIBLE else View.GONE

            binding.communityShare.setOnClickListener(ItemDispatchClickListener(this@QuestionViewHolder, item, 0))
        }
    }

    /**
     * Each count label is hidden when its count is zero, and communityPointView shows only when
     * both counts are non-zero. For example, 3 likes and 0 answers shows only the like count. Both
     * texts are still set through w_2.Q.
     */
    fun updateCounts(
        likeCount: Int,
        answerCount: Int,
    ) {
        binding.apply {
            communityPointView.visibility = when {
                likeCount == 0 || answerCount == 0 -> View.GONE
                else -> View.VISIBLE
            }

            communityLikeCount.visibility = when {
                likeCount == 0 -> View.GONE
                else -> View.VISIBLE
            }

            communityCommentCount.visibility = when {
                answerCount == 0 -> View.GONE
                else -> View.VISIBLE
            }

            setLikeCount(w_2.Q(likeCount))
            setCommentCount(w_2.Q(answerCount))
        }
    }
}
