/*
 * Ranks entities by likes, then replies, then creation time, each in descending order.
 */
package life.ongo.android.app.repositories

import community.CommunityEntity

object SearchResultComparator : (CommunityEntity, CommunityEntity) -> Int {

    private val selectors: List<(CommunityEntity) -> Comparable<*>?> = listOf(
        CommunityEntityLikeCountSelector,
        CommunityEntityReplyCountSelector,
        CommunityEntityCreatedAtSelector,
    )

    override fun invoke(lhs: CommunityEntity, rhs: CommunityEntity): Int {
        // The first non-zero result is kept and the elvis skips later selectors; e.g. likes 5 vs 5
        // gives 0, then replies 1 vs 3 puts the right-hand entity first.
        return selectors.fold(0) { acc, selector ->
            acc.takeIf { it != 0 } ?: compareValues(selector(rhs), selector(lhs))
        }
    }
}
