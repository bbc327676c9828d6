/*
 * On click, reports both pickers' values through the distance dialog's listener, skipped when it
 * is null, and dismisses the dialog afterwards.
 */
package life.ongo.android.app.view

import android.view.View
import android.widget.NumberPicker

class PickerDialogConfirmListener(
    private val dialog: DistancePickerDialog,
    private val firstPicker: NumberPicker,
    private val secondPicker: NumberPicker
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onValuesChanged(firstPicker.value, secondPicker.value)
        dialog.dismiss()
    }
}
