/*
 * Tracks the subscription plan picked on a paywall, turns it into disclaimer text and event
 * properties, and starts the Google Play purchase. selectPlan stores the plan and publishes it and
 * its disclaimer; startPurchaseFlow reads selectedPlan afterwards and stops if none is set.
 * paywallContext is read at call time and goes into every property map.
 */
package life.ongo.android.app.viewmodels

import androidx.compose.foundation.text.k_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import livedata.updateValue
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGPaymentManager
import logging.Logger
import org.threeten.bp.Period

class PaymentViewModel(
    val paymentManager: OGPaymentManager
) : ViewModel() {

    val purchasesFlow = paymentManager.availableProducts
    val selectedPlanLiveData = MutableLiveData<SkuDetails?>(null)
    val disclaimerLiveData = MutableLiveData("")

    var selectedPlan: SkuDetails? = null

    var paywallContext: PaywallContext = PaywallContext.UNKNOWN

    fun buildPlanProperties(plan: SkuDetails): Map<String, Any?> {
        val isFreeTrial = plan.freeTrialPeriod != ""

        // subscriptionPeriod is an ISO-8601 period, so "P1Y" gives 12 and "P3M" gives 3; an
        // unparseable value is logged and becomes -1.
        val durationInMonths = try {
            val period = Period.parse(plan.subscriptionPeriod)
            period.toTotalMonths()
        } catch (e: Exception) {
            Logger.logException(e)
            -1L
        }

        return mapOf(
            "context" to paywallContext.context,
            "planIdentifier" to plan.sku,
            "plan" to plan.title,
            "durationInMonths" to durationInMonths,
            "isFreeTrial" to isFreeTrial
        )
    }

    fun selectPlan(plan: SkuDetails?) {
        selectedPlan = plan

        selectedPlanLiveData.updateValue(plan)

        // A null plan clears the disclaimer and sends no event.
        if (plan != null) {
            val disclaimer = run {
                val disclaimer = OGApplication.getAppContext().getString(R.string.payments_disclaimer_end)

                val period = try {
                    Period.parse(plan.subscriptionPeriod)
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }

                val hasTrial = plan.freeTrialPeriod.isNotBlank()

                // Only the days component is read, so "P7D" gives 7.
                val trialDays = if (hasTrial) {
                    Period.parse(plan.freeTrialPeriod).days
                } else {
                    0
                }

                if (plan.freeTrialPeriod.isNotBlank()) {
                    val suffix = OGApplication.getAppContext().getString(R.string.payments_trial_disclaimer_suffix)

                    var freePeriod = "After the $trialDays-day free trial, this subscription automatically renews for"
                    var price = plan.price

                    // "P1Y" gives "per year", "P1M" "per month", "P6M" "per 6 months"; an unparsed
                    // period or a shape like "P2Y" leaves it empty.
                    val per = when {
                        period?.years == 1 -> {
                            "per year"
                        }
                        period?.months == 1 -> {
                            "per month"
                        }
                        // The elvis operator binds tighter than >, so a null period compares as 0
                        // and falls through to the empty case.
                        period?.months ?: 0 > 1 -> {
                            "per ${period?.months} months"
                        }
                        else -> {
                            ""
                        }
                    }

                    "$freePeriod $price $per $suffix $disclaimer"
                } else {
                    val suffix = OGApplication.getAppContext().getString(R.string.payments_no_trial_disclaimer)

                    "$suffix $disclaimer"
                }
            }

            disclaimerLiveData.updateValue(disclaimer)

            k_2.C("paywall-selected-plan", buildPlanProperties(plan))
        } else {
            disclaimerLiveData.updateValue("")
        }
    }

    fun startPurchaseFlow(
        activity: FragmentActivity
    ) {
        // A missing or non-OK setup response code reports the error to the listener, if one is
        // set, and returns before any event is sent.
        if (paymentManager.setupResponseCode == null || paymentManager.setupResponseCode != BillingClient.BillingResponseCode.OK) {
            paymentManager.listener?.onSyncError("Google Play purchases are not available.")
            return
        }

        // Copied into a local so the null check below smart-casts; the mutable property cannot be
        // smart-cast.
        val selectedPlan = selectedPlan

        if (selectedPlan == null) {
            Logger.logMessage("Unable to get selected plan!")
            return
        }

        k_2.C("paywall-purchase-start", buildPlanProperties(selectedPlan))

        // Running in viewModelScope means the billing call is cancelled if the ViewModel is
        // cleared while it is suspended.
        viewModelScope.launch {
            this@PaymentViewModel.paymentManager.launchBillingFlow(
                activity,
                selectedPlan
            )
        }
    }
}
