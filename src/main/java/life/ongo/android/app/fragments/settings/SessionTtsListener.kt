/*
 * Passes each TTS preference change to the session settings fragment under "ttsSession", then
 * accepts it.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to TTS setting change. */
class SessionTtsListener(private val fragment: SessionSettingsFragment) :
    Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    // The cast throws if newValue is null or not Serializable.
    fragment.onPreferenceValueChanged(newValue as Serializable, "ttsSession")
    return true
  }
}
