package life.ongo.android.app.fragments.session.activity

import android.view.View
import app.databinding.SessionDetailBinding

class StrengthWeightFocusListener(
    private val fragment: StrengthElementFragment,
    private val binding: SessionDetailBinding
) : View.OnFocusChangeListener {

    /**
     * Unlike reps and RPE, the weight field toggles the overlay with showControls true. Its text is
     * updated on blur.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        fragment.toggleOverlay(show = isFocused, showControls = true)
        if (!isFocused) {
            fragment.updateInput(binding.durationInput, 5)
        }
    }
}
