/*
 * Holds a legacy comment: its like count and liked flag (defaulting to 0 and false), plus owner,
 * text and type strings.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGLegacyComment : OGObject() {

    var likeCount = 0

    var liked = false

    var owner: String? = null

    var text: String? = null

    var type: String? = null
}
