/*
 * A session activity log entry, held as a mutable record. It carries a type tag, a numeric value
 * with units and a time, plus ids that link it to a session, track, element and activity. The
 * companion sets the type together with the field that type uses. The @Json names map the id
 * properties to the shorter keys "session", "track", "element" and "activity".
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json

import life.ongo.android.app.models.api.common.OGObject

import org.threeten.bp.ZonedDateTime

class OGActivityLog: OGObject() {
    var owner: String? = null

    var type: String? = null
    var date: ZonedDateTime? = null
    var group: String? = null

    /**
     * Stays 0.0 unless a factory or caller sets it; duration entries never touch it.
     */
    var value: Double = 0.0
    var units: String? = null
    var time: Double = 0.0

    @Json(name = "session") var sessionId: String? = null
    @Json(name = "track") var trackId: String? = null
    @Json(name = "element") var elementId: String? = null
    @Json(name = "activity") var activityId: String? = null

    companion object {
        const val WEIGHT_LOG_TYPE = "weight"
        const val REPETITIONS_LOG_TYPE = "repetitions"
        const val RPE_LOG_TYPE = "rpe"
        const val DURATION_LOG_TYPE = "duration"

        const val LBS_UNIT = "lbs"
        const val KG_UNIT = "kg"

        fun weight(value: Double, units: String): OGActivityLog {
            val log = OGActivityLog()
            log.type = WEIGHT_LOG_TYPE
            log.units = units
            log.value = value
            return log
        }

        /**
         * The count is widened to Double so that every entry type shares the single value field,
         * for example 12 reps becomes 12.0.
         */
        fun repetitions(count: Int): OGActivityLog {
            val log = OGActivityLog()
            log.type = REPETITIONS_LOG_TYPE
            log.value = count.toDouble()
            return log
        }

        fun rpe(value: Int): OGActivityLog {
            val log = OGActivityLog()
            log.type = RPE_LOG_TYPE
            log.value = value.toDouble()
            return log
        }

        /**
         * Duration stores its amount in time, not value, and leaves units null.
         */
        fun duration(time: Double): OGActivityLog {
            val log = OGActivityLog()
            log.type = DURATION_LOG_TYPE
            log.time = time
            return log
        }
    }
}
