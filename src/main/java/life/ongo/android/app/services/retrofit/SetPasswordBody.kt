/*
 * Request body carrying one required newPassword string, serialized by SetPasswordBodyJsonAdapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPasswordBody(
	val newPassword: String,
)
