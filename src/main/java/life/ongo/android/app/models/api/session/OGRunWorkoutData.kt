/*
 * Holds one run workout record that Moshi converts to and from JSON through
 * OGRunWorkoutDataJsonAdapter. The @Json annotations map wire keys such as "community" or "track"
 * onto the Id-suffixed properties. Every property here is nullable and starts null, except
 * timezone.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class OGRunWorkoutData : OGObject() {
    @Json(name = "community")
    var communityId: String? = null
    var locationIds: List<String>? = null
    var locations: List<OGLocationDataPoint>? = null
    var mood: String? = null
    var owner: String? = null
    var runDistance: Double? = null
    var runDuration: Double? = null
    @Json(name = "sessionElement")
    var sessionElementId: String? = null
    @Json(name = "session")
    var sessionId: String? = null
    var sessionTitle: String? = null
    var source: String? = null
    var sourceId: String? = null
    var sourceName: String? = null
    var startDate: ZonedDateTime? = null
    @Json(name = "startLocation")
    var startLatLng: OGCoordinate? = null
    @Json(name = "stopLocation")
    var stopLatLng: OGCoordinate? = null
    var tags: List<String>? = null
    /**
     * Filled with the device's zone id when the object is built, so a parsed record keeps it
     * unless the JSON carries a timezone key, even one set to null.
     */
    var timezone: String? = ZoneId.systemDefault().id
    @Json(name = "track")
    var trackId: String? = null
    var trackTitle: String? = null
    var type: String? = null

    companion object {
        const val indoorType = "og.indoor"
        const val outdoorType = "og.outdoor"
    }
}
