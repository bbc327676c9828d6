/*
 * Response with an optional validity flag and server time, both defaulting to null when absent.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class SubscriptionProcessResponse (
    val isValid: Boolean? = null,
    val serverTime: ZonedDateTime? = null
)
