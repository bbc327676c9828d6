/*
 * Preference click listener for the help settings fragment. On a click it may pass an id string
 * for the clicked key to k_2.C, then hands the controller from FragmentNavigation.navController
 * and the stored directions to x.Y. Its ListenerSet.Event invoke does nothing.
 */
package app.ui.actions

import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.NavDirections
import androidx.preference.Preference
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.settings.HelpSettingsFragment
import helpers.SearchUtil as FragmentNavigation

/** Anonyme Implementation des Preference.OnPreferenceClickListener Interfaces.  */
class HelpSettingsAction(
    val fragment: Any?,
    val key: Any?,
    val directions: Any?
) : ListenerSet.Event<Any>, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The stored fields are cast on every click, so a value of the wrong type throws
        // ClassCastException here.
        val fragment = this.fragment as HelpSettingsFragment
        val key = this.key as String
        val directions = this.directions as NavDirections
        // Only the key "subscription" maps to an id; any other key yields null, which skips the
        // k_2.C call.
        val analyticsId = when (key) {
            "subscription" -> "settings-select-subscription"
            else -> null
        }

        analyticsId?.let { k_2.C(it, null) }
        x.Y(FragmentNavigation.navController(fragment), directions)

        return true
    }

    override operator fun invoke(listener: Any) {
        // ExoPlayer's own listener event (internal to the served library), which handles it itself.
    }
}
