/*
 * Community comment model holding the community and owner as strings, attached file list, and
 * nested story and legacy comment objects.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGProfileCommunityComment : OGObject() {
    var community: String? = null
    var resourceFiles: List<String>? = null
    var owner: String? = null
    var story: OGProfileCommunityPost? = null
    var comment: OGProfileLegacyComment? = null
}
