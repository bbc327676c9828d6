/*
 * Timeline item whose JSON "object" key carries a track-complete payload; @JsonClass makes Moshi
 * use the generated adapter.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.session.OGTrackComplete

@JsonClass(generateAdapter = true)
class OGProfileTrackCompleteItem : OGProfileTimelineItem() {

  @Json(name = "object")
  var trackComplete: OGTrackComplete? = null
}
