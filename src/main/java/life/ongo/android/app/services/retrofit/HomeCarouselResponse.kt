/*
 * Response holding one page of program carousel home cards plus pagination data; OGPagination is
 * imported under the alias Pagination.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

@JsonClass(generateAdapter = true)
class HomeCarouselResponse(
    val pagination: Pagination,
    val results: List<OGHomeCardProgramCarousel>,
)
