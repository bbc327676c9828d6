/*
 * Extracts an entity's like count for use as a sort key.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

object CommunityEntityLikeCountSelector : (CommunityEntity) -> Int {
    override fun invoke(value: CommunityEntity): Int = value.communityEntityLikeCount
}
