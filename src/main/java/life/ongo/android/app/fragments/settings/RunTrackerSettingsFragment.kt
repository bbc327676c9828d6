/*
 * Settings screen for run-tracking audio, with a switch for spoken start, pause and resume and a
 * list for the audio cue interval. The interval labels are built from the current measurement
 * system, so they carry either the mi or the km unit string. Changes are written straight into the
 * appPrefs shared preferences and are never followed by a sync. setupPreferences and the String
 * branch of onPreferenceValueChanged build the same three labels, so the two must be kept in step.
 */
package life.ongo.android.app.fragments.settings

import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import java.io.Serializable

import life.ongo.android.app.utils.UnitMeasurementSystem

class RunTrackerSettingsFragment : BaseSettingsFragment() {

    companion object {}

    override fun getPreferencesResId(): Int = R.xml.prefs_run_tracker

    override fun shouldSyncOnChange(): Boolean = false

    override fun setupPreferences() {
        // The system is read from preferenceStore on every call, so a unit change made elsewhere
        // shows the next time the screen is set up.
        val isImperial = preferenceStore.measurementSystem == UnitMeasurementSystem.Imperial
        val unitLabel = if (isImperial) getString(R.string.settings_run_tracker_mi)
        else getString(R.string.settings_run_tracker_km)

        val labelOff = getString(R.string.settings_run_tracker_cue_interval_off)
        val labelHalf = getString(R.string.settings_run_tracker_cue_interval_half, unitLabel)
        val labelFull = getString(R.string.settings_run_tracker_cue_interval_full, unitLabel)
        val cueInterval = preferenceStore.audioCueInterval
        // Only exact matches count: 0.5 picks the half label, 1.0 picks the full label, and any
        // other stored value, 0 included, shows as off.
        val labelSelected =
            if (cueInterval == 0.5) labelHalf
            else if (cueInterval == 1.0) labelFull
            else labelOff

        val startPauseResume: SwitchPreferenceCompat? = findPreference("startPauseResume")
        startPauseResume?.apply {
            isChecked = preferenceStore.startPauseResume
            onPreferenceChangeListener = RunTrackerStartPauseListener(this@RunTrackerSettingsFragment)
        }

        val audioCueInterval: ListPreference? = findPreference("audioCueInterval")
        audioCueInterval?.apply {
            // entries and entryValues are parallel arrays, so position 1 pairs the half label with
            // "0.5".
            entries = arrayOf(labelOff, labelHalf, labelFull)
            entryValues = arrayOf("0", "0.5", "1")
            summary = labelSelected
            onPreferenceChangeListener = RunTrackerAudioCueListener(this@RunTrackerSettingsFragment)
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        when (value) {
            is Boolean -> preferenceStore.sharedPreferences("appPrefs").edit {
                putBoolean("audioTtsStartPauseResume", value)
            }
            is String -> {
                val isImperial = preferenceStore.measurementSystem == UnitMeasurementSystem.Imperial
                val unitLabel = if (isImperial) getString(R.string.settings_run_tracker_mi)
                else getString(R.string.settings_run_tracker_km)

                val labelOff = getString(R.string.settings_run_tracker_cue_interval_off)
                val labelHalf = getString(R.string.settings_run_tracker_cue_interval_half, unitLabel)
                val labelFull = getString(R.string.settings_run_tracker_cue_interval_full, unitLabel)

                // For example, "0.5" under imperial sets the summary to the half label with the mi
                // unit and stores 0.5f; an unknown string falls back to the off label and 0f.
                val labelSelected = when (value) {
                    "0" -> labelOff
                    "0.5" -> labelHalf
                    "1" -> labelFull
                    else -> labelOff
                }

                val audioCueInterval: Preference? = findPreference("audioCueInterval")
                audioCueInterval?.summary = labelSelected

                val interval = when (value) {
                    "0" -> 0f
                    "0.5" -> 0.5f
                    "1" -> 1f
                    else -> 0f
                }
                preferenceStore.sharedPreferences("appPrefs").edit {
                    putFloat("audioCueInterval", interval)
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("run-tracker-settings", null)
    }
}
