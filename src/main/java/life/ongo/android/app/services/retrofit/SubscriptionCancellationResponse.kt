/*
 * Carries a subscription-cancellation reply: a required premium flag plus an optional membership
 * source, expiry time and URL.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class SubscriptionCancellationResponse (
    val isPremium: Boolean,
    val membershipSource: String?,
    val membershipExpires: ZonedDateTime?,
    val url: String?
)
