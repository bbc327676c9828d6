/*
 * Chart axis formatter that widens each axis value from Float to Double and passes it to
 * UnitConversionUtil.formatElapsedTime.
 */
package formatters

import com.github.mikephil.charting.formatter.ValueFormatter
import life.ongo.android.app.utils.UnitConversionUtil

/**
 * Labels the run charts' time axis: the value is seconds since the run's first point, shown as
 * elapsed time (for example 90 as "01:30").
 */
class ElapsedTimeAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = UnitConversionUtil.formatElapsedTime(value.toDouble())
}
