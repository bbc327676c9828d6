/*
 * Settings screen with one list for the measurement system. The list shows the system's enum name
 * as both its value and its summary. A change is routed back through SettingsChangeListener type
 * 1, which stores the new system in preferenceStore.
 */
package life.ongo.android.app.fragments.settings

import androidx.preference.ListPreference
import androidx.preference.Preference

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import java.io.Serializable

import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem

class UnitSettingsFragment : BaseSettingsFragment() {

    companion object {}

    override fun getPreferencesResId(): Int = R.xml.prefs_units

    override fun shouldSyncOnChange(): Boolean = false

    override fun setupPreferences() {
        val unit = UnitConversionUtil.measurementSystem.name
        val unitSystem: ListPreference? =
            findPreference("unitSystem")
        unitSystem?.apply {
            summary = unit
            value = unit
            onPreferenceChangeListener = SettingsChangeListener(this@UnitSettingsFragment, 1)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        // Values that are not Strings are ignored.
        val unitSystemStr = value as? String ?: return
        val unitSystem: Preference? =
            findPreference("unitSystem")
        unitSystem?.summary = unitSystemStr
        // valueOf throws for any string that is not exactly an enum constant name, and by then the
        // summary has already changed, so the list's entry values must be those names, such as
        // Imperial.
        val measurementSystem = UnitMeasurementSystem.valueOf(unitSystemStr)
        // Update unit measurement system type
        preferenceStore.setMeasurementSystem(measurementSystem)
        // Analytics
        val eventId = "settings-units-change-system"
        val properties =
            mapOf(Pair("value", unitSystemStr))
        androidx.compose.foundation.text.k_2.C(eventId, properties)
    }

    override fun onResume() {
        super.onResume()
        // Analytics
        androidx.compose.foundation.text.k_2.D("unit-settings", null)
    }
}
