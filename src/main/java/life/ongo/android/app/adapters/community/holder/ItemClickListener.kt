/*
 * A click handler that asks the post holder's replyListener to share the bound entity's object id
 * as a POST; with no replyListener, the click does nothing.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import community.CommunityEntity
import life.ongo.android.app.models.local.community.CommunityEntityType

class ItemClickListener(
    private val holder: CommunityPostViewHolder,
    private val item: CommunityEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.replyListener?.shareSelected(
            item.communityEntityObj.objectId,
            CommunityEntityType.POST
        )
    }
}
