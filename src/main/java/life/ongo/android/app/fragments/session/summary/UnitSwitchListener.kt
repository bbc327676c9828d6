/*
 * Swaps two text colours in the measurement input fragment when the unit switch toggles.
 */
package life.ongo.android.app.fragments.session.summary

import android.widget.CompoundButton

class UnitSwitchListener(val checkedColor: Int, val uncheckedColor: Int, val fragment: MeasurementsInputFragment): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The two colours are always opposite: checked gives primary the checked colour and
        // secondary the unchecked one, and unchecked reverses them.
        val titleColor = when(isChecked) {
            true -> checkedColor
            else -> uncheckedColor
        }
        val detailColor = when(isChecked) {
            false -> checkedColor
            else -> uncheckedColor
        }
        fragment.binding.apply {
            this.primary.setTextColor(titleColor)
            this.secondary.setTextColor(detailColor)
        }
    }
}
