/*
 * Callback for KeyboardHeightProvider, which calls it on every layout pass of its popup.
 */
package kf

interface KeyboardHeightListener {
    /** Height of the soft keyboard in pixels; 0 or less when it is hidden. */
    fun onKeyboardHeightChanged(height: Int)
}
