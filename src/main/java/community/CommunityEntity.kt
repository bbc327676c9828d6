/*
 * Describes the common read-only shape of a community list item: its owner, wrapped object,
 * optional resource, like and reply counts, type and pinned flag. The shared DIFF_CALLBACK lets a
 * RecyclerView list adapter work out which rows to insert, remove or rebind when a new list of
 * these items arrives.
 */
package community

import androidx.recyclerview.widget.DiffUtil
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

interface CommunityEntity {
    val communityEntityOwner: OGUser?
    val communityEntityObj: OGObject
    val communityEntityResource: OGResourceFile?
    val communityEntityLikeCount: Int
    val communityEntityReplyCount: Int
    val communityEntityType: CommunityEntityType
    /**
     * Nullable, so null and false are different values to areContentsTheSame, and a change between
     * them triggers a rebind.
     */
    val communityEntityIsPinned: Boolean?

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CommunityEntity> = object: DiffUtil.ItemCallback<CommunityEntity>() {
            // Identity rests on objectId alone, so an item whose like count goes from 3 to 4 is
            // kept as the same row and rebound, not removed and reinserted.
            override fun areItemsTheSame(oldItem: CommunityEntity, newItem: CommunityEntity): Boolean =
                oldItem.communityEntityObj.objectId == newItem.communityEntityObj.objectId

            // Contents count as equal when the objectIds, like and reply counts and pinned state
            // match; owner, resource and type are not compared.
            override fun areContentsTheSame(oldItem: CommunityEntity, newItem: CommunityEntity): Boolean =
                oldItem.communityEntityObj.objectId == newItem.communityEntityObj.objectId &&
                    oldItem.communityEntityLikeCount == newItem.communityEntityLikeCount &&
                    oldItem.communityEntityReplyCount == newItem.communityEntityReplyCount &&
                    oldItem.communityEntityIsPinned == newItem.communityEntityIsPinned
        }
    }
}
