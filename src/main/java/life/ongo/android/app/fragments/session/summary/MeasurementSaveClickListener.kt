/*
 * Reads the typed number, scales it by the unit switch and the height/weight flags, then creates
 * or updates the measurement through the session summary view model and closes the input dialog.
 */
package life.ongo.android.app.fragments.session.summary

import helpers.hideKeyboard
import android.view.View
import life.ongo.android.app.models.api.health.OGMeasurementType

/**
 * Saves the entered measurement, converted to metric units, and dismisses the input fragment.
 */
class MeasurementSaveClickListener (val fragment: MeasurementsInputFragment, val heightImperial: Boolean, val weightImperial: Boolean, val measurementType: OGMeasurementType): View.OnClickListener {
    override fun onClick(view: View) {
        // Empty or non-numeric input becomes 0.0, so it is saved as zero.
        val value = fragment.binding.editText.text.toString().toDoubleOrNull() ?: 0.0
        
        // Branches are checked in order, so height wins if both flags are set, and with neither
        // flag the result is 0.0. Example: checked height 70 gives about 1.778.
        val result = if (fragment.binding.switchNotification.isChecked && heightImperial) {
            // inches to metres
            value * 0.0254f
        } else if (fragment.binding.switchNotification.isChecked && weightImperial) {
            // pounds to kilograms
            value * 0.4535924
        } else if (!fragment.binding.switchNotification.isChecked && heightImperial) {
            value / 100
        } else if (!fragment.binding.switchNotification.isChecked && weightImperial) {
            value
        } else {
            0.0
        }

        // Any other mode saves nothing, and update is skipped when healthData is null, yet the
        // keyboard is still hidden and the dialog dismissed.
        when(fragment.args.mode) {
            "create" -> fragment.sessionSummaryViewModel.createMeasurementData(measurementType, result)
            "update" -> fragment.measurementsViewModel.healthData?.run { fragment.sessionSummaryViewModel.updateMeasurementData(this, result) }
        }
        fragment.hideKeyboard()
        fragment.dismiss()
    }
}
