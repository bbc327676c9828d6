/*
 * Holds an "_id" string, a trackSession reference string and a createdAt time that defaults to the
 * moment of construction.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json

import org.threeten.bp.ZonedDateTime

data class OGTrackSessionComplete(
    @Json(name = "_id") val trackSessionCompleteId: String,
    val trackSession: String,
    val createdAt: ZonedDateTime = ZonedDateTime.now()
)
