/*
 * Holds one mutable session record: owner, start and end times with a time zone id, a numeric
 * value, mood, text, tags and source details.
 */
package app.sync.model

import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class SessionEntry : OGObject() {
    var owner: String? = null
    var startDate: ZonedDateTime? = null
    var endDate: ZonedDateTime? = null
    var timezone: String = ZoneId.systemDefault().id
    var type: String? = null
    /**
     * Defaults to NaN, so an unset value compares unequal to every number.
     */
    var value: Double = Double.NaN
    var mood: String? = null
    var content: String? = null
    var tags: List<String>? = null
    var source: String? = null
    var sourceName: String? = null
    var sourceId: String? = null
    var originalData: String? = null
}
