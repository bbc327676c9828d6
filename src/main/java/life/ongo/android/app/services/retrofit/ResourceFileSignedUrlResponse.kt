/*
 * Response for a signed upload request: three required strings plus the nested
 * ResourceFileSignedData.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResourceFileSignedUrlResponse(
	val actionUrl: String,
	val signedRequest: String,
	val signedData: ResourceFileSignedData,
	val url: String,
)
