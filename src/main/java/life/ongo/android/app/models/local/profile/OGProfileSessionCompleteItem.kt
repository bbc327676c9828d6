/*
 * Timeline entry whose JSON "object" value holds a completed-session record; the remaining
 * timeline fields come from OGProfileTimelineItem, and Moshi is asked to provide an adapter.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.session.OGSessionComplete

@JsonClass(generateAdapter = true)
class OGProfileSessionCompleteItem : OGProfileTimelineItem() {
    @Json(name = "object")
    var sessionComplete: OGSessionComplete? = null
}
