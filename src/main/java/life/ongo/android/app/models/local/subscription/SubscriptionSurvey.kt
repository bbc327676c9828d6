/*
 * Holds the answers to a subscription cancellation survey: one cancel reason, one main benefit and
 * two free-text answers. Each answer enum pairs a fixed snake_case id with a string resource for
 * its label.
 */
package life.ongo.android.app.models.local.subscription

import androidx.annotation.StringRes
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * All four fields are non-null, so an instance can only be built once every answer is present. The
 * two strings can still be empty.
 */
data class SubscriptionSurvey(
    val cancelReason: CancelReason,
    val mainBenefit: MainBenefit,
    val whoToRecommend: String,
    val generalFeedback: String
) {
    /**
     * The id strings are separate from the constant names. Renaming a constant keeps its id, while
     * editing an id changes the key the choice carries.
     */
    enum class CancelReason(val id: String, @StringRes val strRes: Int) {
        CONTENT("dont_like_content", R.string.subscription_cancellation_reason_content),
        VARIETY("not_enough_variety", R.string.subscription_cancellation_reason_variety),
        PERSONAL("unable_to_use", R.string.subscription_cancellation_reason_personal),
        NOT_NEEDED("no_longer_need", R.string.subscription_cancellation_reason_not_needed),
        COST("no_longer_afford", R.string.subscription_cancellation_reason_cost),
        MISSING_FEATURE("missing_a_feature", R.string.subscription_cancellation_reason_feature),
        PREFER_IN_PERSON("prefer_in_person", R.string.subscription_cancellation_reason_in_person)
    }

    /**
     * CONTENT also exists in CancelReason, but the two constants are distinct values with
     * different ids.
     */
    enum class MainBenefit(val id: String, @StringRes val strRes: Int) {
        GUIDANCE("high_quality_guidance", R.string.subscription_cancellation_benefit_guidance),
        COMMUNITY("community_support", R.string.subscription_cancellation_benefit_community),
        PROGRESS("tracking_my_progress", R.string.subscription_cancellation_benefit_progress),
        CONTENT("variety_of_content", R.string.subscription_cancellation_benefit_content),
        PORTABILITY("sessions_on_the_go", R.string.subscription_cancellation_benefit_portability),
        OTHER("other", R.string.subscription_cancellation_benefit_other)
    }
}
