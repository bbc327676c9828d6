/*
 * After a purchase, tries automatic login, then passes the plan details with the paywall context
 * to k_2.C and leaves the paywall through navigateAway. Any exception logs and stops the steps
 * that remain.
 */
package life.ongo.android.app.fragments.payments

import androidx.compose.foundation.text.k_2
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch
import org.threeten.bp.Period
import logging.Logger

fun LegacyPaymentFragment.subscriptionSuccessful(purchasedPlan: SkuDetails) {
    lifecycleScope.launch {
        try {
            authUtil.attemptAutoLogin()

            // Any value other than the empty string marks the plan as having a trial.
            val isFreeTrial = purchasedPlan.freeTrialPeriod != ""
            // Parses subscriptionPeriod as an ISO 8601 period. "P1Y" gives 1*12+0 = 12 and "P3M"
            // gives 3. Weeks and days are dropped, so "P1W" gives 0. An unparsable value throws,
            // which skips the k_2 call and navigation.
            val period = Period.parse(purchasedPlan.subscriptionPeriod)
            val durationInMonths = period.years * 12 + period.months

            k_2.C("paywall-purchase-complete", mapOf(
                    "context" to paywallContext.context,
                    "planIdentifier" to purchasedPlan.sku,
                    "plan" to purchasedPlan.title,
                    "durationInMonths" to durationInMonths,
                    "isFreeTrial" to isFreeTrial
            ))

            LegacyPaymentFragment.navigateAway(this@subscriptionSuccessful)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
