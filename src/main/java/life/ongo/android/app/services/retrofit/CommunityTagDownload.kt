/*
 * Community tag record whose fields, including _id mapped to objectId, are optional and default to
 * null.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityTagDownload(
    @Json(name="_id") val objectId: String? = null,
    val community: String? = null,
    val name: String? = null,
    val resourceFile: String? = null
)
