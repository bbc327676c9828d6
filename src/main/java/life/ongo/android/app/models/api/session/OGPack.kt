/*
 * Holds one pack of sessions belonging to a track, read from and written to JSON by Moshi; the
 * trackId property travels under the "track" key.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject

@Serializable
@JsonClass(generateAdapter = true)
class OGPack: OGObject() {

    @Json(name = "track")
    var trackId: String? = null
    var title: String? = null
    var description: String? = null
    var ordering: Int? = null
    var sessions: List<OGSession>? = null
}
