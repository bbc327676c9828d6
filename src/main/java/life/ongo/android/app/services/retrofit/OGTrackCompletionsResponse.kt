/*
 * Holds a page of track completions with its pagination; both are required, and as a data class it
 * compares and hashes by their values.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.session.OGTrackComplete

@JsonClass(generateAdapter = true)
data class OGTrackCompletionsResponse(
    val pagination: Pagination,
    val results: List<OGTrackComplete>
)
