/*
 * Requests an email code when the keyboard's Go action fires on the email field.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EmailEditorActionListener(private val f: OnboardingV2EmailFragment): TextView.OnEditorActionListener {

	/**
	 * Returning true consumes Go; any other action returns false so the default handling still
	 * runs.
	 */
	override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
		if (actionId == EditorInfo.IME_ACTION_GO) {
			f.requestEmailCode()
			true
		} else {
			false
		}
}
