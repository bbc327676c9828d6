package life.ongo.android.app.fragments.session.activity

import android.view.View
import app.databinding.SessionDetailBinding

class StrengthWeightFocusListener(
    private val fragment: StrengthElementFragment,
    private val binding: SessionDetailBinding
) : View.OnFocusChangeListener {

    /**
     * Unlike reps and RPE, the weight field toggles the overlay with isDuration true. Its text is
     * updated on blur.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        fragment.toggleOverlay(result = isFocused, isDuration = true)
        if (!isFocused) {
            fragment.updateInputText(binding.sessionStrengthWeightEditText, 5)
        }
    }
}
