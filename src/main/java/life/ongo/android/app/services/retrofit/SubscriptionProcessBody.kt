/*
 * Request payload pairing a product ID with its purchase token.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionProcessBody (
    val productId: String,
    val purchaseToken: String
)
