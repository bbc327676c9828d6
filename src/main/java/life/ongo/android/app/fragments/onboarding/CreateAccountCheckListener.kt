/*
 * Re-runs the create-account fragment's input check whenever a compound button is toggled,
 * whichever button it is and whatever its state.
 */
package life.ongo.android.app.fragments.onboarding

import android.widget.CompoundButton

class CreateAccountCheckListener(
    private val fragment: OnboardingCreateAccountFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.onTextInputChanged()
    }
}
