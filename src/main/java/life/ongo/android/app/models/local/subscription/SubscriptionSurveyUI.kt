/*
 * Defines the seven screens of the cancellation survey in order. Each screen has a step number, a
 * title resource, and optional subtitle and call-to-action resources. A null subtitleRes or ctaRes
 * marks a screen without that text.
 */
package life.ongo.android.app.models.local.subscription

import androidx.annotation.StringRes
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * step is stored explicitly and currently equals ordinal plus one; for example, STEP_4 has ordinal
 * 3 and step 4. Reordering constants breaks that match unless step is updated.
 */
enum class SubscriptionSurveyUI(
    val step: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int?,
    @StringRes val ctaRes: Int?
) {
    /**
     * Only steps 1, 6 and 7 carry a subtitle.
     */
    STEP_1(
        step = 1,
        titleRes = R.string.subscription_cancellation_survey_title_1,
        subtitleRes = R.string.subscription_cancellation_survey_subtitle_1,
        ctaRes = R.string.subscription_cancellation_survey_cta_1
    ),
    /**
     * Steps 2 and 3 set neither a subtitle nor a CTA.
     */
    STEP_2(
        step = 2,
        titleRes = R.string.subscription_cancellation_survey_title_2,
        subtitleRes = null,
        ctaRes = null
    ),
    STEP_3(
        step = 3,
        titleRes = R.string.subscription_cancellation_survey_title_3,
        subtitleRes = null,
        ctaRes = null
    ),
    /**
     * Steps 4 and 5 add a CTA but no subtitle.
     */
    STEP_4(
        step = 4,
        titleRes = R.string.subscription_cancellation_survey_title_4,
        subtitleRes = null,
        ctaRes = R.string.subscription_cancellation_survey_cta_4
    ),
    STEP_5(
        step = 5,
        titleRes = R.string.subscription_cancellation_survey_title_5,
        subtitleRes = null,
        ctaRes = R.string.subscription_cancellation_survey_cta_5
    ),
    STEP_6(
        step = 6,
        titleRes = R.string.subscription_cancellation_survey_title_6,
        subtitleRes = R.string.subscription_cancellation_survey_subtitle_6,
        ctaRes = R.string.subscription_cancellation_survey_cta_6
    ),
    /**
     * The last step has a subtitle but no CTA.
     */
    STEP_7(
        step = 7,
        titleRes = R.string.subscription_cancellation_survey_title_7,
        subtitleRes = R.string.subscription_cancellation_survey_subtitle_7,
        ctaRes = null
    )
}
