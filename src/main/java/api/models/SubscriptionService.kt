/*
 * Declares Retrofit suspend endpoints for subscriptions: listing plans, reading cancellation
 * details, sending a cancellation survey and processing a Google purchase.
 */
package api.models

import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.services.retrofit.SubscriptionCancellationResponse
import life.ongo.android.app.services.retrofit.SubscriptionCancellationSurveyBody
import life.ongo.android.app.services.retrofit.SubscriptionProcessBody
import life.ongo.android.app.services.retrofit.SubscriptionProcessResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionService {

	/**
	 * Plans come back as a bare JSON array, not a wrapper object.
	 */
	@GET("/api/mobile/subscription/plans")
	suspend fun subscriptionPlans(): List<OGSubscriptionPlan>

	@GET("/api/subscription/cancellation")
	suspend fun cancelInfo(): SubscriptionCancellationResponse

	/**
	 * Replies with the same response type as cancelInfo.
	 */
	@POST("/api/subscription/cancellation/survey")
	suspend fun sendSurveyInfo(
		@Body body: SubscriptionCancellationSurveyBody
	): SubscriptionCancellationResponse

	/**
	 * Unlike the other calls, this path is specific to Google billing.
	 */
	@POST("/api/subscription/google/process")
	suspend fun process(
		@Body body: SubscriptionProcessBody
	): SubscriptionProcessResponse
}
