/*
 * Submits the email step when the keyboard's Go action fires by calling submitCode on the owning
 * fragment; any other action is left unhandled.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class OnboardingV2EmailEditorListener(private val fragment: OnboardingV2EmailFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.submitCode()
            return true
        }
        // Returning false lets the TextView run its default handling for any action other than Go.
        return false
    }
}
