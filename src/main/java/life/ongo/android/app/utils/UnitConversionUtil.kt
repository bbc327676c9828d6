/*
 * Converts and formats distances, paces, durations and date-times for display. The shared
 * measurementSystem field selects metric or imperial output for the distance and pace functions,
 * while getWeightUnitName takes the system as an argument. Pace reuses formatElapsedTime after
 * turning speed into seconds per kilometer or mile. Date-times are parsed by trying several ISO
 * forms in turn and falling back to the current time, and formatted as UTC instants.
 */
package life.ongo.android.app.utils

import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import uj.a_2

object UnitConversionUtil {
    private const val METERS_TO_KILOMETERS = 0.001
    private const val METERS_TO_FEET = 3.28084
    /**
     * Applied to a value already in feet: 1609.344 m times METERS_TO_FEET is about 5280 ft, and
     * multiplying by this constant gives about 1.0 mile.
     */
    private const val METERS_TO_MILES = 0.0001893939393939394

    /**
     * Mutable and shared by every caller; changing it switches the units of all later distance and
     * pace output.
     */
    var measurementSystem = UnitMeasurementSystem.Metric

    /**
     * Used only as the fallback in formatIsoDateTime: it prints between zero and six fraction
     * digits, adds the decimal point only when digits follow, and includes the zone id or offset
     * where one is available.
     */
    private val dateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
            .appendFraction(ChronoField.MICRO_OF_SECOND, 0, 6, true)
            .appendPattern("[VV][x][xx][xxx]")
            .toFormatter()

    /**
     * Matches a plus sign followed by four or six digits, such as +0000 or +053000; the optional
     * last pair covers seconds.
     */
    private val offsetRegex = Regex("""\+[0-5][0-9][0-5][0-9]([0-5][0-9])?""")

    fun convertMetersToUnit(meters: Double): Double {
        return when(measurementSystem) {
            UnitMeasurementSystem.Metric -> meters * METERS_TO_KILOMETERS
            UnitMeasurementSystem.Imperial -> meters * METERS_TO_FEET * METERS_TO_MILES
        }
    }

    fun getDistanceUnitName(plural: Boolean) : String {
        return when(measurementSystem) {
            UnitMeasurementSystem.Metric -> if(plural) "kilometers" else "kilometer"
            UnitMeasurementSystem.Imperial -> if(plural) "miles" else "mile"
        }
    }

    fun formatDistance(meters: Double, useRoundNumbers: Boolean) : String {
        return when(measurementSystem) {
            UnitMeasurementSystem.Metric -> formatMetricDistance(meters, useRoundNumbers)
            UnitMeasurementSystem.Imperial -> formatImperialDistance(meters, useRoundNumbers)
        }
    }

    /**
     * Example in metric: 5000 m in 1500 s gives 0.00333 km per second, its inverse is 300 seconds
     * per kilometer, and formatElapsedTime prints "05:00".
     */
    fun formatPace(distanceInMeters: Double, elapsedTimeInSeconds: Double) : String {

        if(distanceInMeters <= 0.0 || elapsedTimeInSeconds <= 0.0) {
            return "--"
        }

        val v = when (measurementSystem) {
            UnitMeasurementSystem.Metric ->
                (distanceInMeters / elapsedTimeInSeconds) * METERS_TO_KILOMETERS
            UnitMeasurementSystem.Imperial ->
                ((distanceInMeters / elapsedTimeInSeconds) * METERS_TO_FEET) * METERS_TO_MILES
        }
        // seconds per unit distance
        val p = 1/v
        return formatElapsedTime(p)
    }

    fun formatMetricDistance(meters : Double, useRoundNumbers: Boolean) : String {
        var formatted : String
        // Example: 1234 m prints "1.23 km", or "1 km" with round numbers; 999 m prints "999 m".
        if(meters >= 1000.0) {
            val kilometers = meters * METERS_TO_KILOMETERS
            formatted = "%.2f".format(kilometers)
            if(useRoundNumbers) formatted = "%.0f".format(kilometers)
            formatted += " km"
        }
        else {
            formatted = "%.0f".format(meters)
            formatted += " m"
        }
        return formatted
    }

    fun formatImperialDistance(meters : Double, useRoundNumbers: Boolean) : String {
        var formatted : String
        val feet = meters * METERS_TO_FEET
        // The switch to miles happens at 100 ft: 50 m is about 164 ft and prints "0.03 mi", while
        // 20 m prints "66 ft".
        if(feet >= 100.0) {
            val miles = feet * METERS_TO_MILES
            formatted = "%.2f".format(miles)
            if(useRoundNumbers) formatted = "%.0f".format(miles)
            formatted += " mi"
        }
        else {
            formatted = "%.0f".format(feet)
            formatted += " ft"
        }

        return formatted
    }

    /**
     * Takes seconds: 3725 s becomes 3725000 ms, giving 1 hour and 62 minutes, which wrap to 2,
     * with 5 seconds, so it prints "1:02:05"; 125 s prints "02:05".
     */
    fun formatElapsedTime(duration: Double) : String {
        if(duration <= 0.0) return "--"

        val durationMillis = duration / 0.001
        var formattedInterval = ""

        val hours = Math.floor(durationMillis * 0.0000002777777777777778)
        var minutes = Math.floor(durationMillis * 0.000016666666666666667)
        // SECONDS
        val seconds = Math.floor(duration) % 60

        // Minutes wrap at 60 only when an hour part is printed, so durations under an hour show
        // the full minute count.
        if(hours > 0.0) {
            formattedInterval += "%.0f:".format(hours)
            minutes %= 60
        }

        formattedInterval += "%02.0f:%02.0f".format(minutes, seconds)

        return formattedInterval
    }

    fun getWeightUnitName(measurementSystem: UnitMeasurementSystem) : String {
        return when (measurementSystem) {
            UnitMeasurementSystem.Metric -> "kg"
            UnitMeasurementSystem.Imperial -> "lbs"
        }
    }

    /**
     * Example: 3725000 ms prints "1:02:05", 65000 ms prints "01:05", 5000 ms prints "00:05", and
     * anything under one second prints "00:00".
     */
    fun formatDurationMillis(durationMillis: Long) : String {
        val hours: Int = TimeUnit.MILLISECONDS.toHours(durationMillis).toInt() % 24
        val minutes: Int = (TimeUnit.MILLISECONDS.toMinutes(durationMillis)).toInt() % 60
        val seconds: Int = (TimeUnit.MILLISECONDS.toSeconds(durationMillis)).toInt() % 60
        return when {
            hours > 0 -> "%d:%02d:%02d".format(hours, minutes, seconds)
            minutes > 0 -> "%02d:%02d".format(minutes, seconds)
            seconds > 0 -> "00:%02d".format(seconds)
            else -> "00:00"
        }
    }

    /**
     * Tries a zoned ISO form first, then a UTC instant ending in Z, then the same instant after
     * the numeric offset is rewritten as Z; instant results take the device's default zone, and if
     * every attempt fails the current time is returned.
     */
    fun parseDateTime(date: String): ZonedDateTime {
        return try {
            ZonedDateTime.parse(date)
        } catch (e: org.threeten.bp.format.DateTimeParseException) {
            try {
                Instant.parse(date).atZone(ZoneId.systemDefault())
            } catch (e: org.threeten.bp.format.DateTimeParseException) {
                // Replace a numeric offset such as +0000 with Z so that Instant can parse it
                try {
                    Instant.parse(date.replace(offsetRegex) {"Z"})
                        .atZone(ZoneId.systemDefault())
                } catch (e: Exception) {
                    a_2.c(e)
                    ZonedDateTime.now()
                }
            }
        }
        catch(e: Exception) {
            a_2.c(e)
            ZonedDateTime.now()
        }
    }

    /*
     * Formats a ZoneDateTime into ISO8601 timestamp with timezone
     */
    fun formatIsoDateTime(date: ZonedDateTime) : String {
        return try {
            // ISO_INSTANT prints the moment in UTC with a Z suffix, so 10:00 at offset +02:00
            // prints as 08:00Z.
            date.format(org.threeten.bp.format.DateTimeFormatter.ISO_INSTANT)
        } catch(e: org.threeten.bp.DateTimeException) {
            date.format(dateTimeFormatter)
        } catch(e: Exception) {
            a_2.c(e)
            ZonedDateTime.now().format(org.threeten.bp.format.DateTimeFormatter.ISO_INSTANT)
        }
    }

}
