/*
 * Predicate that reports true for an entity whose wrapped object's objectId is in the hidden set.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

class SearchResultHiddenFilter(private val hiddenIds: Set<String>): (CommunityEntity) -> Boolean {
    override fun invoke(result: CommunityEntity): Boolean {
        return hiddenIds.contains(result.communityEntityObj.objectId)
    }
}
