/*
 * Runs a subscription cancellation flow: it loads the user's current plan from the subscription
 * service and sends survey answers one step at a time. loadSubscriptionPlan fills subscriptionPlan
 * and toggles isLoading around the request. Screens set cancelReason, mainBenefit, whoToRecommend
 * or generalFeedback, then call advanceSurvey, which sends the current step's answer under one
 * sessionId and moves stepIndex on.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.models.SubscriptionService
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import livedata.updateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import life.ongo.android.app.services.retrofit.SubscriptionCancellationSurveyBody
import life.ongo.android.app.utils.ConsumableLiveData
import logging.Logger
import support.SupportUtil
import java.util.UUID

class SubscriptionCancellationViewModel(
    private val subscriptionService: SubscriptionService,
    val supportUtil: SupportUtil
) : ViewModel() {

    var cancelReason: SubscriptionSurvey.CancelReason? = null
    var mainBenefit: SubscriptionSurvey.MainBenefit? = null
    var whoToRecommend: String? = null
    var generalFeedback: String? = null

    val isLoading = MutableLiveData<Boolean>(false)

    val subscriptionPlan = MutableLiveData(SubscriptionPlan())

    //2 - why did you cancel?
    //3 - what was your main benefit?
    //4 - who would you recommend?
    //5 - general feedback
    var stepIndex = 1
    /**
     * Only advanceSurvey writes this, so it holds 0 until the first advance.
     */
    val stepIndexLiveData = MutableLiveData(0)

    val events = ConsumableLiveData<Any>()

    /**
     * One random id per ViewModel instance, sent with every survey answer of this flow.
     */
    var sessionId = UUID.randomUUID().toString()

    fun loadSubscriptionPlan() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.updateValue(true)

            try {
                val info = subscriptionService.cancelInfo()

                // A null membershipSource maps to NONE; a source matching no SubscriptionProvider
                // id maps to OTHER.
                val subscriptionProvider = if (info.membershipSource != null) {
                    SubscriptionProvider.values().find { it.id == info.membershipSource }
                        ?: SubscriptionProvider.OTHER
                } else {
                    SubscriptionProvider.NONE
                }

                // Only Google Play gets a link from a string resource formatted with the app's
                // package id; every other provider, NONE included, uses the response URL.
                val planLink = when (subscriptionProvider) {
                    SubscriptionProvider.GOOGLE_PLAY -> {
                        OGApplication.getAppContext().getString(R.string.settings_subscription_link_google, "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe")
                    }
                    else -> info.url
                }

                subscriptionPlan.updateValue(
                    SubscriptionPlan(
                        provider = subscriptionProvider,
                        nextPaymentDate = info.membershipExpires,
                        actionUrl = planLink,
                    )
                )
            } catch (e: Exception) {
                // A failure leaves subscriptionPlan at its previous value; finally clears
                // isLoading either way.
                Logger.logException(e)
            } finally {
                isLoading.updateValue(false)
            }
        }
    }

    fun advanceSurvey() {
        // Only steps 2 to 5 send anything; step 1 and steps past 5 just advance. At step 3 with
        // mainBenefit null, nothing is sent and stepIndex becomes 4.
        if (stepIndex in 2..5) {
            val questionId = when (stepIndex) {
                2 -> "why_cancel"
                3 -> "main_benefit"
                4 -> "who_to_recommend"
                5 -> "general_feedback"
                else -> null
            }

            val answerId = when (questionId) {
                "why_cancel" -> cancelReason?.id
                "main_benefit" -> mainBenefit?.id
                "who_to_recommend" -> whoToRecommend
                "general_feedback" -> generalFeedback
                else -> null
            }

            if (questionId != null && answerId != null) {
                val surveyBody = SubscriptionCancellationSurveyBody(
                    sessionId, questionId, answerId
                )

                // The send is not awaited, so stepIndex advances before it finishes and a failed
                // send is only logged.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        subscriptionService.sendSurveyInfo(surveyBody)
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
        }

        // The increment has no upper bound, so calls past step 5 keep counting.
        stepIndex++
        stepIndexLiveData.updateValue(stepIndex)
    }
}
