/*
 * Catalog tag model that adds community, name and resource file ids to the inherited object
 * fields, mapping the community and resourceFile JSON keys.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
@Serializable
class OGCatalogTag : OGObject() {

    @Json(name = "community")
    var communityId: String? = null

    var name: String? = null

    @Json(name = "resourceFile")
    var resourceFileId: String? = null
}
