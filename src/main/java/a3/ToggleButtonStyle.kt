/*
 * Extension functions that give a ToggleButton a fixed label and a filter-toggle look.
 */
package a3

import android.graphics.drawable.Drawable
import android.widget.ToggleButton

/**
 * One label in every state: a ToggleButton otherwise swaps its text for textOn/textOff when it is
 * checked.
 */
fun ToggleButton.setButtonText(text: String) {
    textOn = text
    textOff = text
    // textOn and textOff only show at the next checked change, so the label shown now is set
    // directly.
    this.text = text
}

/**
 * Background, text colour and the leading state icon (filled circle or check mark) of a filter
 * toggle.
 */
fun ToggleButton.setToggleStyle(backgroundRes: Int, textColor: Int, icon: Drawable?) {
    setBackgroundResource(backgroundRes)
    setTextColor(textColor)
    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
}
