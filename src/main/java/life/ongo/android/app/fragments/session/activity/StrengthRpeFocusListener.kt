package life.ongo.android.app.fragments.session.activity

import android.view.View
import app.databinding.SessionDetailBinding

class StrengthRpeFocusListener(
    private val fragment: StrengthElementFragment,
    private val binding: SessionDetailBinding
) : View.OnFocusChangeListener {

    /**
     * The overlay follows focus with showControls false. updateInput runs only when focus leaves
     * the RPE field.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        fragment.toggleOverlay(show = isFocused, showControls = false)
        if (!isFocused) {
            fragment.updateInput(binding.noteInput, 4)
        }
    }
}
