/*
 * Lets Moshi write ZonedDateTime values as strings and read them back, using UnitConversionUtil's
 * formatting and parsing for the two directions.
 */
package life.ongo.android.app.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import life.ongo.android.app.utils.UnitConversionUtil
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter {

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime) = UnitConversionUtil.formatIsoDateTime(zonedDateTime)

    @FromJson
    fun fromJson(zonedDateTime: String): ZonedDateTime =
        UnitConversionUtil.parseDateTime(zonedDateTime)
}
