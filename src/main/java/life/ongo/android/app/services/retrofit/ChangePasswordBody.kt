/*
 * Request body for a password change, holding the old and the new password.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordBody(
  val oldPassword: String,
  val newPassword: String
)
