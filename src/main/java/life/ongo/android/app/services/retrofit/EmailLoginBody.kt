/*
 * Request body pairing an email with a code, both required strings, for a generated Moshi adapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailLoginBody(
    val email: String,
    val code: String,
)
