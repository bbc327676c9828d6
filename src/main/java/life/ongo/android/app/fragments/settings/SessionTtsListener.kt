package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to TTS setting change. */
class SessionTtsListener(private val fragment: SessionSettingsFragment) :
    Preference.d_2 {
  /**
   * Every new value is forwarded under "ttsSession" and never rejected, since true is always
   * returned.
   */
  override fun H(preference: Preference, newValue: Serializable): Boolean {
    fragment.onPreferenceValueChanged(newValue, "ttsSession")
    return true
  }
}
