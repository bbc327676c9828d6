/*
 * Palette listener for the onboarding landing screen that hands the palette's dominant colour,
 * together with the fragment's icon view, to the fragment's logo update.
 */
package actions

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment

/**
 * Receives the background poster's palette on the landing screen and shows the "powered by" logo
 * that contrasts best with its dominant colour (the onboarding background when there is none).
 */
class ActionCallback(private val context: Context, private val fragment: OnboardingLandingFragment) :
    Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // A palette without a dominant swatch yields the onboarding background colour, while a
        // null palette passes null on.
        val background = palette?.getDominantColor(ContextCompat.getColor(context, R.color.onboardingBackground))
        fragment.updateLogoImage(fragment.binding.iconView, background)
    }
}
