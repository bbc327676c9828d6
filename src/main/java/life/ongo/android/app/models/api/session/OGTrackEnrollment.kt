/*
 * Moshi model pairing a track id with a user id, both nullable and null by default, serialized
 * under the keys track and user by OGTrackEnrollmentJsonAdapter.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGTrackEnrollment: OGObject() {
    @Json(name = "track") var trackId: String? = null
    @Json(name = "user") var userId: String? = null
}
