/*
 * Mutable community post model built on OGObject, holding counts, like state, owner, resource
 * files, type and text; counts start at 0, and media width and height at 1024 each until assigned.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser

@JsonClass(generateAdapter = true)
class OGProfileCommunityPost: OGObject() {
    var commentCount: Int = 0
    var community: String? = null
    var likeCount: Int = 0
    var liked: Boolean = false
    var owner: OGUser? = null
    var resourceFiles: MutableList<OGResourceFile>? = null
    var type: String? = null

    var text: String = ""
    var mediaWidth: Int = 1024
    var mediaHeight: Int = 1024
}
