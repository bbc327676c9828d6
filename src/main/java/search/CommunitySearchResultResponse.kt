/*
 * The common shape of search hits: an id, a type string and the community entity the hit refers
 * to.
 */
package search

import community.CommunityEntity

/**
 * One community search hit: a post or a question, told apart by [type] ("newsfeed-story" or
 * "question", see ObjectSubtypes.searchResultSubtypes).
 */
interface CommunitySearchResultResponse {
    val objectId: String
    val type: String
    val obj: CommunityEntity
}
