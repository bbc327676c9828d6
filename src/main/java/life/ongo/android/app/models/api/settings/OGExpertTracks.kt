/*
 * Mutable Moshi model pairing an integer totalLength with a list of expert items.
 */
package life.ongo.android.app.models.api.settings

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.catalog.OGExpertItem

@JsonClass(generateAdapter = true)
class OGExpertTracks {
    var totalLength: Int = 0
    var tracks: List<OGExpertItem> = listOf()
}
