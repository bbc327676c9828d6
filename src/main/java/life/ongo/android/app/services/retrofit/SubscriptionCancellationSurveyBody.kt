/*
 * Request payload with three required strings: session, question and answer.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCancellationSurveyBody (
    val session: String,
    val question: String,
    val answer: String
)
