/*
 * Request body holding a string value and a type tag that defaults to "string".
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppsFlyerUIDBody(
    val stringValue: String,
    val type: String = "string"
)
