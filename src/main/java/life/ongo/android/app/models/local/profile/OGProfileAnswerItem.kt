/*
 * Timeline entry whose JSON "object" value is decoded as a community answer, on top of the fields
 * it inherits from OGProfileTimelineItem.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

@JsonClass(generateAdapter = true)
class OGProfileAnswerItem : OGProfileTimelineItem() {
    @Json(name = "object")
    var answer: OGProfileCommunityAnswer? = null
}
