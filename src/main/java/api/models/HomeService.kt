package api.models

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.home.OGHomeScreenCard
import life.ongo.android.app.services.retrofit.HomeCarouselRequestBody
import life.ongo.android.app.services.retrofit.HomeCarouselResponse
import life.ongo.android.app.services.retrofit.HomeUnreadCountResponse
import life.ongo.android.app.services.retrofit.HomeUserNotificationRequestBody
import life.ongo.android.app.services.retrofit.HomeUserNotificationResponse
import life.ongo.android.app.services.retrofit.MacroCalculatorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Home screen APIs.
 */
interface HomeService {

	/** GET /api/mobile/home-v2/cards — Home V2 layout cards. */
	@GET("/api/mobile/home-v2/cards")
	suspend fun fetchHomeCards(): List<OGHomeScreenCard>

	/** GET /api/mobile/macro-calc/url — Macro calculator URL. */
	@GET("/api/mobile/macro-calc/url")
	suspend fun getMacroCalculatorUrl(): MacroCalculatorResponse

	/** POST /api/mobile/home/cards — Home carousel cards. */
	@POST("/api/mobile/home/cards")
	suspend fun fetchHomeCarouselCards(
		@Body body: HomeCarouselRequestBody = HomeCarouselRequestBody(),
		@Query("api") apiVersion: Int = 8,
		@Query("community") communityId: String = OGCommunityManager.currentCommunityId,
		@Query("page") page: Int = 1,
		@Query("n") limit: Int = 1
	): HomeCarouselResponse

	/** GET /api/mobile/notification/unread-count. */
	@GET("/api/mobile/notification/unread-count")
	suspend fun unreadNotificationCount(): HomeUnreadCountResponse

	/** POST /api/mobile/notification/recent. */
	@POST("/api/mobile/notification/recent")
	suspend fun fetchUserNotifications(
		@Query("page") page: Int = 1,
		@Query("n") limit: Int = 25,
		@Body body: HomeUserNotificationRequestBody = HomeUserNotificationRequestBody()
	): HomeUserNotificationResponse

	/** POST /api/mobile/notification/mark/{id}. */
	@POST("/api/mobile/notification/mark/{id}")
	suspend fun markNotificationAsRead(
		@Path("id") notificationId: String
	)

	/** POST /api/mobile/notification/mark-all. */
	@POST("/api/mobile/notification/mark-all")
	suspend fun markAllNotificationsAsRead()
}
