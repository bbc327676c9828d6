/*
 * Response to an email check, saying whether the address is valid and whether it is available.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEmailResponse(
  val isValidEmail: Boolean,
  val isEmailAvailable: Boolean
)
