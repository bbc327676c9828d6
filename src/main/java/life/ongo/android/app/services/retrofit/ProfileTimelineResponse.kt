/*
 * Holds one page of profile timeline items with its pagination data; its @JsonClass mark has Moshi
 * use ProfileTimelineResponseJsonAdapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

@JsonClass(generateAdapter = true)
class ProfileTimelineResponse(
	val pagination: Pagination,
	val results: List<OGProfileTimelineItem>
)
