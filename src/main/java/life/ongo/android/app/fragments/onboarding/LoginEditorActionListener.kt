package life.ongo.android.app.fragments.onboarding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.OnboardingLoginBinding

class LoginEditorActionListener(
    private val binding: OnboardingLoginBinding
): TextView.OnEditorActionListener {

    /**
     * Only IME_ACTION_GO is consumed, by clicking the submit button while it is enabled (not while
     * a login runs). Returning false leaves other actions to the default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            if (binding.ctaButton.isEnabled) binding.ctaButton.performClick()
            true
        } else false
    }
}
