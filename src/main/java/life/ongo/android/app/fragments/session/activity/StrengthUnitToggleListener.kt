/*
 * Switches the shared unit system when a toggle changes: unchecked means Metric and checked means
 * Imperial. The value is stored in StrengthElementFragment's companion property, and then the
 * given fragment relabels its units.
 */
package life.ongo.android.app.fragments.session.activity

import android.widget.CompoundButton
import life.ongo.android.app.utils.UnitMeasurementSystem

class StrengthUnitToggleListener(
    private val fragment: StrengthElementFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            StrengthElementFragment.measurementSystem = UnitMeasurementSystem.Metric
            fragment.applyUnitLabels(StrengthElementFragment.measurementSystem)
        } else {
            StrengthElementFragment.measurementSystem = UnitMeasurementSystem.Imperial
            fragment.applyUnitLabels(StrengthElementFragment.measurementSystem)
        }
    }
}
