/*
 * Handles the like toggle on a community answer. It works out the count to show from the answer's
 * stored upvotes and earlier upvote state, retints the passed binding's toggle, and writes the
 * count through w_2.Q to the holder's binding. It then reports the new state to the holder's
 * listener.
 */
package life.ongo.android.app.adapters.community.holder

import android.content.res.ColorStateList
import android.widget.CompoundButton
import com.google.android.gms.measurement.internal.w_2
import app.databinding.VideoPlayerBinding
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.local.community.CommunityEntityType

class AnswerLikeListener(
    private val answer: OGCommunityAnswer?,
    private val binding: VideoPlayerBinding,
    private val grayscale2: ColorStateList,
    private val grayscale3: ColorStateList,
    private val holder: CommunityAnswerViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        answer?.objectId?.let { id ->
            var count = answer.upvotes ?: return
            val wasLiked = answer.upvotedByUser ?: return

            // The answer is never changed here, so the count is always measured from the stored
            // values. With upvotes 5 and upvotedByUser false, checking shows 6 and unchecking
            // shows 5 again.
            if (wasLiked != isChecked) {
                count += if (isChecked) 1 else -1
            }

            binding.fullscreenToggle.buttonTintList =
                if (isChecked) grayscale2 else grayscale3

            holder.binding.setContentTitle(w_2.Q(count))

            holder.listener?.onLikeToggled(
                id,
                CommunityEntityType.ANSWER,
                isChecked
            )
        }
    }
}
