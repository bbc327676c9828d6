/*
 * Reruns the create fragment's input check on any checked-state change, ignoring the button and
 * its new state.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.widget.CompoundButton

class CreateFragmentCheckedListener(private val fragment: OnboardingV2CreateFragment): CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
		fragment.onTextInputChanged()
	}
}
