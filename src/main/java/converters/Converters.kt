/*
 * Every converter passes null through as null, and each to/from pair reads back what the other
 * wrote. The three date pairs all do the same ISO_INSTANT conversion. Coordinates take two steps:
 * OGCoordinate to a pair, then pair to text.
 */
package converters

import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.session.OGCoordinate
import org.json.JSONArray
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Column conversions of the Room database. Dates are stored as ISO instants in UTC
 * (2024-01-02T03:04:05Z), so text order is time order; lists as JSON arrays; positions as
 * "lat,lng".
 */
class Converters {

    /**
     * ISO_INSTANT converts to UTC and drops the zone, so 05:04:05 at +02:00 is stored as
     * T03:04:05Z. It comes back with zone Z: the same instant, but a different wall-clock hour.
     */
    fun fromZonedDateTime(date: ZonedDateTime?): String? = date?.format(DateTimeFormatter.ISO_INSTANT)

    /**
     * Text that is not a valid ISO zoned date-time throws DateTimeParseException.
     */
    fun toZonedDateTime(text: String?): ZonedDateTime? = text?.let { ZonedDateTime.parse(it) }

    fun encodeDate(date: ZonedDateTime?): String? = fromZonedDateTime(date)

    fun decodeDate(text: String?): ZonedDateTime? = toZonedDateTime(text)

    fun fromDate(date: ZonedDateTime?): String? = fromZonedDateTime(date)

    fun toDate(text: String?): ZonedDateTime? = toZonedDateTime(text)

    fun fromStringList(list: List<String>?): String? = encodeList(list)

    fun toStringList(text: String?): List<String>? = text?.let { json ->
        val array = JSONArray(json)
        List(array.length()) { array.getString(it) }
    }

    /**
     * The first two values of the coordinate, or null when it has fewer.
     */
    fun fromCoordinate(coordinate: OGCoordinate?): Pair<Double, Double>? =
        coordinate?.coordinates?.takeIf { it.size >= 2 }?.let { Pair(it[0], it[1]) }

    fun toCoordinate(pair: Pair<Double, Double>?): OGCoordinate? = pair?.let { OGCoordinate(listOf(it.first, it.second)) }

    fun fromLatLngPair(pair: Pair<Double, Double>?): String? = pair?.let { "${it.first},${it.second}" }

    /**
     * Splits on every comma and reads only the first two parts. Text without a comma throws
     * IndexOutOfBoundsException, and a part that is not a number throws NumberFormatException.
     */
    fun toLatLngPair(text: String?): Pair<Double, Double>? = text?.split(",")?.let { Pair(it[0].toDouble(), it[1].toDouble()) }

    companion object {
        @JvmStatic
        fun encodeList(list: List<String>?): String? = list?.let { JSONArray(it).toString() }

        @JvmStatic
        fun toSessionDownloadState(id: Int): SessionDownloadState = SessionDownloadState.fromId(id)

        @JvmStatic
        fun toDownloadState(id: Int): SessionDownloadState = SessionDownloadState.fromId(id)
    }
}
