/*
 * Predicate that reports true for a feed result whose id is in the given hidden set.
 */
package life.ongo.android.app.repositories

import life.ongo.android.app.models.api.community.OGCommunityFeedResult

class FeedResultHiddenFilter(private val hiddenIds: Set<String>): (OGCommunityFeedResult) -> Boolean {
    override fun invoke(result: OGCommunityFeedResult): Boolean {
        return hiddenIds.contains(result.id)
    }
}
