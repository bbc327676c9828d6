/*
 * Moshi model of one completed track, read and written by OGTrackCompleteJsonAdapter; every
 * property declared here is nullable, starts as null, and sits alongside whatever OGObject
 * provides.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGTrackComplete: OGObject() {
    var category: String? = null
    @Json(name = "community") var communityId: String? = null
    var imageUrl: String? = null
    var iteration: String? = null
    var mood: String? = null
    @Json(name = "resourceFile") var resourceFileId: String? = null
    @Json(name = "track") var trackId: String? = null
    var trackTitle: String? = null
    @Json(name = "user") var userId: String? = null
}
