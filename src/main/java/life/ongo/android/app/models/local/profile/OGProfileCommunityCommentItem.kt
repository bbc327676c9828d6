/*
 * Timeline entry whose JSON "object" value is decoded as an OGProfileCommunityComment, alongside
 * the fields inherited from OGProfileTimelineItem.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

@JsonClass(generateAdapter = true)
class OGProfileCommunityCommentItem : OGProfileTimelineItem() {
    @Json(name = "object")
    var comment: OGProfileCommunityComment? = null
}
