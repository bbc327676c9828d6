/*
 * Settings screen with a single switch that controls video autoplay. The switch state is stored as
 * "autoPlayVideos" in the "community" shared preferences, which default to on. setupPreferences
 * loads the stored value into the switch, and onPreferenceValueChanged writes each change back.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.foundation.text.k_2
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import preferences.PreferenceStore

class DataUsageSettingsFragment : BaseSettingsFragment() {

    companion object {}


    /**
     * Changes here are kept only in local shared preferences, so no sync is requested when a
     * setting changes.
     */
    override fun shouldSyncOnChange(): Boolean = false


    override fun getPreferencesResId(): Int {
        return R.xml.prefs_data_usage
    }

    override fun setupPreferences() {
        findPreference<SwitchPreferenceCompat>("autoPlay")?.let { pref ->
            val settings = PreferenceStore.getSharedPreferences("community")
            val autoPlayOn = settings.getBoolean("autoPlayVideos", true)
            pref.isChecked = autoPlayOn
            // Returning true lets the switch accept and show the new value after it has been
            // forwarded.
            pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onPreferenceValueChanged(newValue as Serializable, preference.key)
                true
            }
        }
    }

    override fun onPreferenceValueChanged(value: Serializable,
                                          key: String) {
        // Only the "autoPlay" key is handled. Any other key, or a value that is not a Boolean, is
        // ignored.
        when (key) {
            "autoPlay" -> {
                (value as? Boolean)?.let {
                    val settings = PreferenceStore.getSharedPreferences("community")
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    settings.edit().putBoolean("autoPlayVideos", it).apply()

                    k_2.C("settings-data-usage-toggle-autoplay-videos",
                          mapOf("value" to it))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        k_2.D("data-usage-settings", null)
    }

}
