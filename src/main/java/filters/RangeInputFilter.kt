/*
 * Checks the whole text an edit would produce against a numeric range, while still letting a
 * number be typed one digit at a time.
 */
package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit whose resulting text is a number outside [min, max]; a partial entry that is not
 * a number yet (empty, ".") is let through.
 */
class RangeInputFilter(private val min: Double, private val max: Double) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val value = result.toDoubleOrNull() ?: return null
        // A value below min is kept while it has fewer characters than max's whole part. With min
        // 30 and max 250, "2" passes and "300" fails.
        return if (value in min..max || (value < min && result.length < max.toInt().toString().length)) null else ""
    }
}
