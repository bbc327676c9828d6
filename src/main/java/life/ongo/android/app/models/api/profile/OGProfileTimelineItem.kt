/*
 * Holds one profile timeline entry, which is either a reference to an object of some type or a
 * date separator row; because of @JsonClass, Moshi reads and writes it through
 * OGProfileTimelineItemJsonAdapter.
 */
package life.ongo.android.app.models.api.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
open class OGProfileTimelineItem: OGObject() {
    companion object {
        /**
         * Builds a separator entry that carries only the given date, which may be null; all other
         * fields keep their defaults.
         */
        fun dateSeparator(time : ZonedDateTime?): OGProfileTimelineItem {
            val i = OGProfileTimelineItem()
            i.date = time
            i._isSeparator = true
            return i
        }
    }
    var _isSeparator = false
    /** an optional community objectId */
    @Json(name = "community") var communityId : String? = null
    var date : ZonedDateTime? = null
    var objRef : String? = null

    var objType : OGProfileTimelineType? = null

    /**
     * item owner
     */
    @Json(name = "user") var userId : String? = null
}
