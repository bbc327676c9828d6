/*
 * Listener for a question's like toggle. It passes the button, the checked state and both tints to
 * q.G. It then shows a count derived from the stored upvotes and the stored vote, and finally
 * reports the question id and the new state to the holder's listener.
 */
package life.ongo.android.app.adapters.community.holder

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.activity.q
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Mirrors a like toggle on a question card. The count is recomputed from the question's stored
 * vote state on every change, so repeated toggles never accumulate.
 */
class QuestionLikeListener(
    val question: OGCommunityQuestion,
    val viewHolder: QuestionViewHolder,
    val activeTint: ColorStateList,
    val inactiveTint: ColorStateList,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val question = this.question
        val viewHolder = this.viewHolder
        val activeTint = this.activeTint
        val inactiveTint = this.inactiveTint

        // If either the stored vote or the count is null, nothing changes: no redraw and no
        // callback.
        val pastLiked = question.upvotedByUser ?: return
        // upvotes is never written back here; the adjusted number reaches only the view.
        val likeCountNow = question.upvotes ?: return

        // Adjust the stored count by the change from the user's original vote.
        val increment = when {
            // Example with 5 stored upvotes: not liked before and now checked shows 6. Liked
            // before and now unchecked shows 4.
            !pastLiked && isChecked -> +1
            pastLiked && !isChecked -> -1
            else -> 0
        }

        // Update the like button UI
        q.G(viewHolder.binding.communityPostLikeButton, isChecked, activeTint, inactiveTint)
        // answerCount passes through unchanged. When the toggle matches the original vote the
        // increment is 0, so the stored count shows again.
        viewHolder.updateCounts(likeCountNow + increment, question.answerCount)

        // The listener hears of the change after the view is updated. With no listener, only the
        // view changes.
        viewHolder.listener?.onLikeToggled(
            question.objectId,
            CommunityEntityType.QUESTION,
            isChecked,
        )
    }
}
