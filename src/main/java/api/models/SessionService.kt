/*
 * Declares Retrofit suspend endpoints for activity-log history and session completion records.
 * History is fetched by a template id as a list of ActivityLogGroup. A completion is read by its
 * own id, with a summary flag that Retrofit leaves off the URL when null. It is created by posting
 * an OGSessionComplete under its session id.
 */
package api.models

import life.ongo.android.app.models.api.session.OGSessionComplete
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SessionService {

	/** GET /api/mobile/data/activity-log/{id}/history. */
	@GET("/api/mobile/data/activity-log/{id}/history")
	suspend fun activityHistory(
		@Path("id") template: String
	): List<ActivityLogGroup>

	/** GET /api/track-sessions/session-completes/{id}. */
	@GET("/api/track-sessions/session-completes/{id}")
	suspend fun getSessionComplete(
		@Path("id") sessionCompleteId: String,
		@Query("summary") isSummary: Boolean?
	): OGSessionComplete

	/** POST /api/track-sessions/{id}/complete. */
	@POST("/api/track-sessions/{id}/complete")
	suspend fun createSessionComplete(
		@Path("id") sessionId: String,
		@Body sessionComplete: OGSessionComplete
	): OGSessionComplete
}
