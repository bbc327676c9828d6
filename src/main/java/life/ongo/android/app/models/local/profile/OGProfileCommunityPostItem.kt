/*
 * Timeline item for a community post, whose post is read from and written to the JSON key
 * "object".
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

@JsonClass(generateAdapter = true)
class OGProfileCommunityPostItem : OGProfileTimelineItem() {
    @Json(name = "object") var post : OGProfileCommunityPost? = null
}
