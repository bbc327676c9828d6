/*
 * Lists feature flags, each with a string id and a default value; all five default to false.
 */
package life.ongo.android.app.globals

enum class OGFeatureFlags(val defaultValue: Any, val id: String) {
    SUBSCRIPTION_CANCELLATION(false, "subscription-cancellation"),
    EXTERNAL_SHARE(false, "external-share"),
    PROGRAM_RESET(false, "program-reset"),
    PASSWORDLESS_LOGIN(false, "passwordless-login"),
    FAVORITES(false, "favorites")
}
