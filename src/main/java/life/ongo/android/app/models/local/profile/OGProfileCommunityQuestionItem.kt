/*
 * Timeline item that carries a community question, which Moshi reads from the JSON key "object"
 * into question.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem

@JsonClass(generateAdapter = true)
class OGProfileCommunityQuestionItem : OGProfileTimelineItem() {
    @Json(name = "object")
    var question: OGProfileCommunityQuestion? = null
}
