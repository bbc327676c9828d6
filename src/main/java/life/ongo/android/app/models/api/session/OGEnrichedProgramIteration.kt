/*
 * Holds one program iteration's data for Moshi, which maps the JSON keys _id, user and track to
 * objectId, userId and trackId. userId, trackId and startedAt have no defaults.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json

import org.threeten.bp.ZonedDateTime

data class OGEnrichedProgramIteration(
  @Json(name = "_id") val objectId: String? = null,
  val community: String? = null,
  @Json(name = "user") val userId: String,
  @Json(name = "track") val trackId: String,
  val startedAt: ZonedDateTime,
  val lastCompletedSession: String? = null,
  val createdAt: ZonedDateTime? = null,
  val updatedAt: ZonedDateTime? = null,
  val sessionsCompleted: List<OGTrackSessionComplete>? = null
)
