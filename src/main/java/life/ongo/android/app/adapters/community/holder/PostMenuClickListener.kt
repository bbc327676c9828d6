/*
 * Click listener for a community post's menu. It passes the post's id, its owner and the post
 * itself as tag to CommunityMediaViewHolder.openEntity, with the POST type. The optional bundle is
 * built again on every click.
 */
package life.ongo.android.app.adapters.community.holder

import android.os.Bundle
import android.view.View
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.local.community.CommunityEntityType

class PostMenuClickListener(
    private val post: OGCommunityPost,
    private val holder: CommunityPostViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only the post's owner gets the text passed along. Everyone else gets a null bundle.
        val bundle = if (post.owner?.objectId == OGUser.currentUserId) {
            Bundle().apply {
                putString("textDescription", post.text)
            }
        } else {
            null
        }
        CommunityMediaViewHolder.openEntity(
            holder,
            post.objectId,
            CommunityEntityType.POST,
            post.owner,
            bundle,
            tag = post
        )
    }
}
