/*
 * Dismisses whatever dialog it is attached to, whichever button was pressed; a null dialog is
 * skipped.
 */
package sessionsummary

import android.content.DialogInterface

/**
 * A dialog's cancel button: closes the dialog and does nothing else (also the names
 * CancelClickListener and NoOpClickListener).
 */
class DismissClickListener(private val kind: Int = 0) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
