/*
 * Declares Retrofit suspend endpoints to load a user's profile, page through their timeline feed
 * and report them. The profile call defaults its community query to
 * OGCommunityManager.currentCommunityId, read at each call that leaves it out. The timeline call
 * defaults to page 1 with 25 items and a body filter that asks for every timeline type.
 */
package api.models

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import life.ongo.android.app.services.retrofit.ReportUserBody
import life.ongo.android.app.services.retrofit.UserProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call needs the user id for its path. Report sends its details in a ReportUserBody.
 */
interface ProfileService {

	/** GET /api/mobile/profile/{userId} — User profile data. */
	@GET("/api/mobile/profile/{userId}")
	suspend fun userProfile(
		@Path("userId") userId: String,
		@Query("community") communityId: String = OGCommunityManager.currentCommunityId
	): UserProfileResponse

	/** POST /api/profile-timeline/feed/{userId} — User's timeline (paginated). */
	@POST("/api/profile-timeline/feed/{userId}")
	suspend fun fetchTimeline(
		@Path("userId") userId: String,
		@Body body: ProfileTimelineFilter = ProfileTimelineFilter(),
		@Query("page") page: Int = 1,
		@Query("n") limit: Int = 25
	): ProfileTimelineResponse

	/** POST /api/users/report/{userId} — Report a user. */
	@POST("/api/users/report/{userId}")
	suspend fun reportUser(
		@Path("userId") targetUserId: String,
		@Body body: ReportUserBody
	)
}
