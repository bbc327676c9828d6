package life.ongo.android.app.fragments.settings

import androidx.preference.Preference
import java.io.Serializable

/** Listen to changes in start/pause. */
class RunTrackerStartPauseListener(private val fragment: RunTrackerSettingsFragment) :
    Preference.d_2 {
  /**
   * Every new value is forwarded under "startPauseResume" and never rejected, since true is always
   * returned.
   */
  override fun H(preference: Preference, newValue: Serializable): Boolean {
    fragment.onPreferenceValueChanged(newValue, "startPauseResume")
    return true
  }
}
