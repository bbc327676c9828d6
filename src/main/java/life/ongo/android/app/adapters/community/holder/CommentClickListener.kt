/*
 * Sends a click on whichever view it is attached to into the holder's comment menu, for the
 * comment it was built with, which may be null.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import life.ongo.android.app.models.api.community.OGCommunityComment

class CommentClickListener(
    private val comment: OGCommunityComment?,
    private val holder: CommunityCommentViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.showCommentMenu(comment)
    }
}
