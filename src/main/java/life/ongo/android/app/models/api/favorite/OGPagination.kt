/*
 * Holds the item and page totals of a paged response.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OGPagination(val totalItems: Int, val totalPages: Int)
