/*
 * Passes each change of the audio cue interval preference to the run tracker settings fragment
 * under "audioCueInterval", then accepts it.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to audio cue interval changes. */
class RunTrackerAudioCueListener(private val fragment: RunTrackerSettingsFragment) :
    Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    // The cast throws if newValue is null or not Serializable.
    fragment.onPreferenceValueChanged(newValue as Serializable, "audioCueInterval")
    return true
  }
}
