/*
 * Extracts an entity's reply count for use as a sort key.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

object CommunityEntityReplyCountSelector : (CommunityEntity) -> Int {
    override fun invoke(value: CommunityEntity): Int = value.communityEntityReplyCount
}
