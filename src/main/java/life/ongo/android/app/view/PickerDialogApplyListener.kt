/*
 * On click, passes both pickers' current values to the duration dialog's listener, if one is set,
 * then dismisses the dialog either way.
 */
package life.ongo.android.app.view

import android.view.View
import android.widget.NumberPicker

class PickerDialogApplyListener(
    private val dialog: DurationPickerDialog,
    private val firstPicker: NumberPicker,
    private val secondPicker: NumberPicker
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onValuesPicked(firstPicker.value, secondPicker.value)
        dialog.dismiss()
    }
}
