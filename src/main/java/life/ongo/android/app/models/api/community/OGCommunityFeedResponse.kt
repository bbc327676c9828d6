/*
 * Holds one page of the community feed: pagination data plus the mixed list of feed entries,
 * decoded by a generated Moshi adapter.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

@JsonClass(generateAdapter = true)
class OGCommunityFeedResponse(
        val pagination: Pagination,
        val results: List<OGCommunityFeedResult>
)
