/*
 * Holds a community tag: its name, an optional resource file and the owning community's id, which
 * travels in JSON under the key "community".
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile

@JsonClass(generateAdapter = true)
class OGCommunityTag : OGObject() {

    @Json(name = "community")
    var communityId: String? = null

    var name: String? = null

    var resourceFile: OGResourceFile? = null
}
