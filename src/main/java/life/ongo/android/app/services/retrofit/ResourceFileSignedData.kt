/*
 * Holds the form fields returned for a signed file upload, all nullable; three use @Json names
 * that differ from their Kotlin property names.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResourceFileSignedData(
	@Json(name = "AWSAccessKeyId") val awsAccessKeyId: String?,
	@Json(name = "Content-Type") val contentType: String?,
	@Json(name = "Expires") val expires: String?,
	val key: String?,
	val filename: String?,
	val policy: String?,
	val signature: String?
)
