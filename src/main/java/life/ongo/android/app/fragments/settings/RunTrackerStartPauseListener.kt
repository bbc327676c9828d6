/*
 * Passes each start/pause preference change to the run tracker settings fragment under
 * "startPauseResume", then accepts it.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to changes in start/pause. */
class RunTrackerStartPauseListener(private val fragment: RunTrackerSettingsFragment) :
    Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    // The cast throws if newValue is null or not Serializable.
    fragment.onPreferenceValueChanged(newValue as Serializable, "startPauseResume")
    return true
  }
}
