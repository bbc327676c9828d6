/*
 * Orders entities by reply count, highest first, by swapping the operands passed to compareValues.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

import java.util.Comparator

class ReplyCountDescComparator : Comparator<CommunityEntity> {
    override fun compare(o1: CommunityEntity, o2: CommunityEntity): Int = compareValues(o2.communityEntityReplyCount, o1.communityEntityReplyCount)
}
