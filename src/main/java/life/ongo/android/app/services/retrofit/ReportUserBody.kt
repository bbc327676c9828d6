/*
 * Request body carrying a single required reason string, serialized by ReportUserBodyJsonAdapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportUserBody(
	val reason: String,
)
