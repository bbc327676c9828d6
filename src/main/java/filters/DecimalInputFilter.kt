/*
 * Checks the whole text an edit would produce, not only the typed characters.
 */
package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Allows at most one decimal digit (weights such as 62.5).
 */
class DecimalInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        // Returning null keeps the edit and "" discards it. For example, "62." passes and "62.55"
        // fails.
        return if (Regex("\\d*(\\.\\d?)?").matches(result)) null else ""
    }
}
