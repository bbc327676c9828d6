/*
 * When the dialog is shown, finds its bottom sheet view by the design_bottom_sheet id and sets the
 * sheet's behavior to expanded, so it appears fully open.
 */
package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.intercom.android.R

class ExpandBottomSheetListener(dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    val dialog: Dialog = dialog

    // region OnShowListener
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetInternal = this.dialog.findViewById<View>(R.id.design_bottom_sheet)
        // Throws NullPointerException if the dialog has no view with that id.
        BottomSheetBehavior.from(bottomSheetInternal!!).setState(BottomSheetBehavior.STATE_EXPANDED)
    }
    // endregion
}
