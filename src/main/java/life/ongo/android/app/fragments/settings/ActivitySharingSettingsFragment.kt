/*
 * Shows the activity-sharing switches and keeps them tied to the user's sharing flags.
 * setupPreferences finds each switch named in SETTING_KEYS, registers this fragment as its change
 * listener and checks it from the user's current flag; onPreferenceValueChanged writes a toggled
 * value back onto the user and logs an event for it. The same five keys appear in SETTING_KEYS and
 * in every when block, so adding a setting means updating all of them.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.foundation.text.k_2
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil

class ActivitySharingSettingsFragment : BaseSettingsFragment() {

    companion object {
        /**
         * A key with no matching switch in prefs_activity_sharing gets null from findPreference
         * and is skipped.
         */
        val SETTING_KEYS = listOf(
            "goal", "communityStats",
            "communityActivity", "programSessionActivity",
            "workoutActivity"
        )
    }

    override fun getPreferencesResId() = R.xml.prefs_activity_sharing

    override fun shouldSyncOnChange() = true

    override fun setupPreferences() {
        // user
        val user = OGUser.getCurrentUser()

        SETTING_KEYS.forEach {
            val pref: SwitchPreferenceCompat? = findPreference(it)
            pref?.let {
                it.onPreferenceChangeListener = this

                // reflect the user's current sharing preferences
                val enabled = when (pref.key) {
                    "programSessionActivity" -> user?.prefShareSessionActivity
                    "goal" -> user?.prefShareGoal
                    "workoutActivity" -> user?.prefShareWorkoutActivity
                    "communityStats" -> user?.prefShareCommunityStats
                    "communityActivity" -> user?.prefShareCommunityActivity
                    else -> true
                } ?: true

                // A null user or a null flag falls back to checked, so with no current user every
                // switch shows as on.
                pref.isChecked = enabled
            }
        }
    }

    /**
     * Non-Boolean values are ignored, and the flag is written on AuthUtil.currentUser, while setup
     * reads OGUser.getCurrentUser(). An unknown key leaves the user unchanged and returns before
     * any event is logged.
     */
    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        (value as? Boolean)?.also { checked ->
            // update current user
            AuthUtil.currentUser?.also { user ->
                when (key) {
                    "programSessionActivity" -> user.prefShareSessionActivity = checked
                    "goal" -> user.prefShareGoal = checked
                    "workoutActivity" -> user.prefShareWorkoutActivity = checked
                    "communityStats" -> user.prefShareCommunityStats = checked
                    "communityActivity" -> user.prefShareCommunityActivity = checked
                    else -> {}
                }
            }

            // log
            val event = when (key) {
                "programSessionActivity" -> "settings-activity-sharing-toggle-session-activity"
                "goal" -> "settings-activity-sharing-toggle-my-goal"
                "workoutActivity" -> "settings-activity-sharing-toggle-workout-activity"
                "communityStats" -> "settings-activity-sharing-toggle-community-stats"
                "communityActivity" -> "settings-activity-sharing-toggle-community-activity"
                else -> return
            }

            k_2.C(event, mapOf("value" to checked))
        }
    }

    override fun onResume() {
        super.onResume()
        k_2.D("activity-sharing-settings", null)
    }
}
