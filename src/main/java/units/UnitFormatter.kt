/*
 * Converts a stored metric value to the chosen system's unit and formats it with a fixed pattern
 * and US symbols.
 */
package units

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem

/**
 * Measurement values, stored in metres and kilograms, as the number the user reads and types in
 * the chosen system: centimetres or inches, kilograms or pounds. No unit is appended and no
 * grouping is used, so the text parses back with toDouble; for example 1.8 m gives "180" metric
 * and "70.87" imperial.
 */
class UnitFormatter(
    private val measurementSystem: UnitMeasurementSystem = UnitConversionUtil.measurementSystem,
    maximumFractionDigits: Int = 2
) {
    /**
     * Pattern "0" with US symbols gives a dot as decimal separator, no grouping, at least one
     * integer digit and no trailing zeros.
     */
    private val format = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US)).apply {
        this.maximumFractionDigits = maximumFractionDigits
    }

    fun formatLength(meters: Double): String = format.format(
        when (measurementSystem) {
            // Metres to centimetres.
            UnitMeasurementSystem.Metric -> meters * 100
            // Divides by 0.0254, the metres in an inch.
            UnitMeasurementSystem.Imperial -> meters / 0.0254
        }
    )

    fun formatMass(kilograms: Double): String = format.format(
        when (measurementSystem) {
            UnitMeasurementSystem.Metric -> kilograms
            // Divides by 0.4535924, the kilograms in a pound: 70 kg gives 154.3236..., shown as
            // "154.32".
            UnitMeasurementSystem.Imperial -> kilograms / 0.4535924
        }
    )
}
