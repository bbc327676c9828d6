/*
 * Holds one page of catalog items together with the optional pagination data from the same
 * response.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.favorite.OGPagination

@JsonClass(generateAdapter = true)
class OGCatalogItemResult {
    var pagination: OGPagination? = null
    var results: List<OGCatalogItem> = emptyList()
}
