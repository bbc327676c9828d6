/*
 * afterTextChanged resets the background first, then moves the focus, then lets the form's watcher
 * see the edit. Clearing a field resets its background but leaves the focus where it is.
 */
package codeinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches one digit field of the emailed-code entry: a typed digit restores the field's background
 * and moves the focus on to the next field; every edit is handed on to the form's own watcher
 * (the fragment), which re-checks the form.
 */
class CodeInputTextWatcher(
    private val fragment: TextWatcher,
    private val next: EditText?,
    private val resetBackground: () -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        resetBackground()
        // next is null on the last field, so a digit typed there keeps the focus.
        if (!s.isNullOrEmpty()) next?.requestFocus()
        if (s != null) fragment.afterTextChanged(s)
    }
}
