/*
 * previous is null for the first field, so Delete there moves nothing.
 */
package codeinput

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Delete on an empty digit field of the emailed-code entry moves the focus back to the previous
 * field; the key itself keeps its default handling.
 */
class CodeInputKeyListener(
    private val input: EditText,
    private val previous: EditText?
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN counts, so one press moves the focus once rather than again on key up.
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN && input.text.isNullOrEmpty()) {
            previous?.requestFocus()
        }
        return false
    }
}
