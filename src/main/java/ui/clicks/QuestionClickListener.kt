/*
 * Turns a click into one of two actions, chosen by `kind` when the listener is built. With `kind`
 * 0, the holder, the question object and the clicked view go to `TeammateHelpKt.a`. Any other
 * value reports a reaction change on a community question.
 */
package ui.clicks

import android.view.View
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.helpcenter.articles.ArticleViewState
import io.intercom.android.sdk.helpcenter.component.TeammateHelpKt
import life.ongo.android.app.adapters.community.holder.QuestionViewHolder
import life.ongo.android.app.models.api.community.OGCommunityQuestion

// Shared click listener; kind selects which pair of targets it was built with.
class QuestionClickListener(val holder: Any, val question: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Both casts throw ClassCastException unless the listener was built with objects of
            // exactly these types for kind 0.
            0 -> TeammateHelpKt.a(holder as ArticleViewState.TeamPresenceState, question as MaterialButton, v)
            else -> with(holder as QuestionViewHolder) {
                val communityQuestion = this@QuestionClickListener.question as OGCommunityQuestion
                // Sends the question's objectId, the fixed tag "question" and the holder's current
                // adapter position; nothing happens when the holder has no listener.
                listener?.onReactionChanged(communityQuestion.objectId, "question", adapterPosition)
            }
        }
    }
}
