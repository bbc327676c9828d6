/*
 * Fulfils HapticTrigger by having the wrapped view play text-handle-move haptic feedback on each
 * call.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticTrigger(val view: View) : HapticTrigger {
    // region HapticTrigger
    override fun performHaptic() {
        this.view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
    // endregion
}
