/*
 * Lists billing sources, each with an id string; NONE's is null.
 */
package life.ongo.android.app.models.local.subscription

enum class SubscriptionProvider(val id: String?) {
    NONE(null),
    WEB_PAYMENTS("Stripe"),
    APP_STORE("Apple"),
    GOOGLE_PLAY("Google"),
    OTHER("")
}
