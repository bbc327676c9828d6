/*
 * Holds one content block as fifteen nullable properties, each starting at null, which Moshi or
 * kotlinx.serialization fill from JSON; any of them may be absent.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
class OGElementContent() {
    var url: String? = null

    /**
     * Moshi reads and writes this under the key "preview", and author below under "source".
     */
    @Json(name = "preview")
    var previewImgUrl: String? = null
    var quote: String? = null
    @Json(name = "source")
    var author: String? = null

    var items: List<TextChecklistItem>? = null

    var variable: String? = null

    var options: List<UserInputOption>? = null

    var duration: Double? = null

    var mediaType: String? = null
    var infoMediaType: String? = null

    var bindVariable: Boolean? = null

    var goalType: String? = null
    var durationGoal: Double? = null

    var distanceGoal: Double? = null
    var distanceUnits: String? = null
}
