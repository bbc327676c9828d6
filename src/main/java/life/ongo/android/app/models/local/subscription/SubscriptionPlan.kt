/*
 * Describes a subscription: which provider bills it, its period, next payment date, action URL and
 * price text. Three getters map that state to string resource ids for a button label, a steps hint
 * and a title. The button and steps ids depend only on provider. The title also depends on
 * nextPaymentDate.
 */
package life.ongo.android.app.models.local.subscription

import androidx.annotation.StringRes
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import org.threeten.bp.Period
import org.threeten.bp.ZonedDateTime

data class SubscriptionPlan(
    val provider: SubscriptionProvider = SubscriptionProvider.NONE,
    val period: Period? = null,
    val nextPaymentDate: ZonedDateTime? = null,
    val actionUrl: String? = null,
    val price: String? = null
) {
    /**
     * Yields a resource id, not text, so it must be resolved through Android resources before
     * display.
     */
    @get:StringRes
    val buttonText: Int
        get() {
            // The when has no else branch, so it must cover every SubscriptionProvider constant;
            // adding one means updating this getter and stepsText.
            return when (provider) {
                SubscriptionProvider.NONE -> {
                    R.string.settings_subscription_action_none
                }
                SubscriptionProvider.WEB_PAYMENTS -> {
                    R.string.settings_subscription_action_web
                }
                SubscriptionProvider.APP_STORE -> {
                    R.string.settings_subscription_action_apple
                }
                SubscriptionProvider.GOOGLE_PLAY -> {
                    R.string.settings_subscription_action_google
                }
                SubscriptionProvider.OTHER -> {
                    R.string.settings_subscription_action_other
                }
            }
        }
    /**
     * Like buttonText, it picks one steps resource per provider.
     */
    @get:StringRes
    val stepsText: Int
        get() {
            return when (provider) {
                SubscriptionProvider.NONE -> {
                    R.string.settings_subscription_steps_none
                }
                SubscriptionProvider.WEB_PAYMENTS -> {
                    R.string.settings_subscription_steps_web
                }
                SubscriptionProvider.APP_STORE -> {
                    R.string.settings_subscription_steps_apple
                }
                SubscriptionProvider.GOOGLE_PLAY -> {
                    R.string.settings_subscription_steps_google
                }
                SubscriptionProvider.OTHER -> {
                    R.string.settings_subscription_steps_other
                }
            }
        }

    @get:StringRes
    val titleText: Int
        get() {
            // Without a renewal date the title falls back to the none variant even when a provider
            // is set. For example, GOOGLE_PLAY with a null nextPaymentDate gives
            // settings_subscription_title_none.
            return if (provider == SubscriptionProvider.NONE || nextPaymentDate == null) {
                R.string.settings_subscription_title_none
            } else {
                R.string.settings_subscription_title_renew
            }
        }
}
