package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to audio cue interval changes. */
class RunTrackerAudioCueListener(private val fragment: RunTrackerSettingsFragment) :
    Preference.d_2 {
  /**
   * Every new value is forwarded under "audioCueInterval" and never rejected, since true is always
   * returned.
   */
  override fun H(preference: Preference, newValue: Serializable): Boolean {
    fragment.onPreferenceValueChanged(newValue, "audioCueInterval")
    return true
  }
}
