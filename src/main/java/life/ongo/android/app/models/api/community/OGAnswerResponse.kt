/*
 * Response body holding one page of community answers together with its pagination data.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

@JsonClass(generateAdapter = true)
class OGAnswerResponse(
    val pagination: Pagination,
    val results: List<OGCommunityAnswer>
)
