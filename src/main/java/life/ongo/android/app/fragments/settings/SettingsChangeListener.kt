/*
 * Shared preference listener that passes a change to its fragment under a fixed key. Type 0 sends
 * the change to DataUsageSettingsFragment as autoPlay, and any other type sends it to
 * UnitSettingsFragment as unitSystem.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference

import java.io.Serializable

class SettingsChangeListener(
    private val fragment: BaseSettingsFragment,
    private val fragmentType: Int
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The fragment must match its type number, or the cast throws ClassCastException.
        when (fragmentType) {
            0 -> {
                val networkFragment = fragment as DataUsageSettingsFragment
                networkFragment.onPreferenceValueChanged(
                    newValue as Serializable,
                    "autoPlay"
                )
            }

            else -> {
                val unitFragment = fragment as UnitSettingsFragment
                unitFragment.onPreferenceValueChanged(
                    newValue as Serializable,
                    "unitSystem"
                )
            }
        }
        return true
    }
}
