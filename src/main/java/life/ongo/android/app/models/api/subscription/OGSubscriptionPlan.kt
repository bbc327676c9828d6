/*
 * Immutable subscription plan in which every property is nullable and defaults to null, so any
 * subset of JSON keys can be decoded. The server key _id maps to objectId.
 */
package life.ongo.android.app.models.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class OGSubscriptionPlan(
    @Json(name = "_id") val objectId: String? = null,
    val community: String? = null,
    val name: String? = null,
    val productId: String? = null,
    val freeTrialDays: Int? = null,
    val durationInMonths: Int? = null,
    val badge: String? = null,
    val isDefault: Boolean? = null,
    val isActive: Boolean? = null,
    val createdAt: ZonedDateTime? = null,
    val updatedAt: ZonedDateTime? = null
) {
    companion object {
        const val BADGE_BEST_VALUE = "bestValue"
    }
}
