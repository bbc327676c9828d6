/*
 * Single-switch screen that mirrors the ttsSession preference into the audioTtsSession entry of
 * appPrefs, showing it as on when nothing has been stored yet.
 */
package life.ongo.android.app.fragments.settings

import androidx.core.content.edit
import androidx.preference.SwitchPreferenceCompat

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import java.io.Serializable

class SessionSettingsFragment : BaseSettingsFragment() {

    companion object {}

    override fun getPreferencesResId(): Int = R.xml.prefs_session

    override fun shouldSyncOnChange(): Boolean = false

    override fun setupPreferences() {
        val tts: SwitchPreferenceCompat? = findPreference("ttsSession")
        tts?.apply {
            // The value is read directly from appPrefs each time, so the switch reflects that
            // store rather than its own saved state.
            isChecked = preferenceStore.sharedPreferences("appPrefs").getBoolean("audioTtsSession", true)
            onPreferenceChangeListener = SessionTtsListener(this@SessionSettingsFragment)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        val k = key
        // Other keys are ignored; for this key the value must be a Boolean or the cast throws.
        if (k == "ttsSession") {
            preferenceStore.sharedPreferences("appPrefs").edit { putBoolean("audioTtsSession", value as Boolean) }
        }
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("session-settings", null)
    }
}
