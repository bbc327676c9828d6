/*
 * Keeps three notification switches in step with the current user's notification fields.
 * setupPreferences sets each switch from the user record and registers this fragment as the change
 * listener. onPreferenceValueChanged then writes a Boolean change back onto AuthUtil.currentUser
 * and hands it to k_2.C under a per-key name.
 */
package life.ongo.android.app.fragments.settings

import androidx.compose.foundation.text.k_2
import androidx.preference.SwitchPreferenceCompat
import app.ongo.client.android.R
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil
import java.io.Serializable

class NotificationSettingsFragment: BaseSettingsFragment() {

    companion object {
        private val notificationKeys = listOf(
            "likes",
            "responses",
            "mutual_responses"
        )
    }

    override fun setupPreferences() {
        val currentUser = OGUser.getCurrentUser()
        notificationKeys.forEach { key ->
            val preference = findPreference<SwitchPreferenceCompat>(key)
            preference?.let { p ->
                p.onPreferenceChangeListener = this
                // A missing user or an unset field leaves the switch checked.
                val checked = when (key) {
                    "likes" -> currentUser?.prefNotificationCommunityLike ?: true
                    "responses" -> currentUser?.prefNotificationCommunityResponse ?: true
                    "mutual_responses" -> currentUser?.prefNotificationCommunityMutualResponse ?: true
                    else -> true
                }
                p.isChecked = checked
            }
        }
    }

    override fun onPreferenceValueChanged(value: Serializable, key: String) {
        // Any non-Boolean value is ignored completely: no user update and no k_2.C call.
        val checked = value as? Boolean
        // When there is no current user, the field update is skipped, but k_2.C below still runs
        // with the new value.
        checked?.let { c ->
            AuthUtil.currentUser?.let { u ->
                when (key) {
                    "likes" -> u.prefNotificationCommunityLike = c
                    "responses" -> u.prefNotificationCommunityResponse = c
                    "mutual_responses" -> u.prefNotificationCommunityMutualResponse = c
                }
            }
            // The payload carries only the new Boolean under "value", for example {"value": false}
            // when the likes switch is turned off.
            val data = mapOf("value" to c)
            when (key) {
                "likes" -> k_2.C("settings-notifications-toggle-likes", data)
                "responses" -> k_2.C("settings-notifications-toggle-responses", data)
                "mutual_responses" -> k_2.C("settings-notifications-toggle-mutial-responses", data)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        k_2.D("notification-settings", null)
    }

    override fun getPreferencesResId(): Int = R.xml.prefs_notifications

    override fun shouldSyncOnChange(): Boolean {
        return true
    }
}
