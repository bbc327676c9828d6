package app.ui.actions

import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.n_2
import androidx.preference.Preference
import exo.ExoUtils
import life.ongo.android.app.fragments.settings.HelpSettingsFragment
import helpers.SearchUtil as FragmentNavigation

/** Anonyme Implementation des Preference.OnPreferenceClickListener Interfaces.  */
class HelpSettingsAction(
    val fragment: Any?,
    val key: Any?,
    val directions: Any?
) : ExoUtils.Listener<PlayerEventListener>, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = this.fragment as HelpSettingsFragment
        val key = this.key as String
        val directions = this.directions as n_2
        // Only the subscription key maps to an analytics id; any other key navigates without
        // logging.
        val analyticsId = when (key) {
            "subscription" -> "settings-select-subscription"
            else -> null
        }

        analyticsId?.let { k_2.C(it, null) }
        x.Y(FragmentNavigation.navController(fragment), directions)

        // Returning true marks the click as handled.
        return true
    }

    override operator fun invoke(listener: PlayerEventListener) {
        // The three callbacks are called in this order on every invocation.
        with(listener) {
            onInputFormatChanged()
            onInputFormatEvaluated()
            onDecoderInputFormatChanged()
        }
    }
}
