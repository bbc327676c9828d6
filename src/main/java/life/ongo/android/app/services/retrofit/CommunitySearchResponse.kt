/*
 * Holds one page of community search: pagination plus results typed only by their shared
 * interface.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import search.CommunitySearchResultResponse

@JsonClass(generateAdapter = true)
class CommunitySearchResponse(
    val pagination: Pagination,
    val results: List<CommunitySearchResultResponse>
)
