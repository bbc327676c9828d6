/*
 * Orders entities newest first; compareValues treats null as smallest, so entities without
 * createdAt sort last.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

import java.util.Comparator

class CreatedAtDescComparator : Comparator<CommunityEntity> {
    override fun compare(o1: CommunityEntity, o2: CommunityEntity): Int = compareValues(o2.communityEntityObj.createdAt, o1.communityEntityObj.createdAt)
}
