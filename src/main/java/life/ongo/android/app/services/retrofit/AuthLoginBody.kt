/*
 * Request body carrying an email address and a password.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthLoginBody(
        val email: String,
        val password: String
)
