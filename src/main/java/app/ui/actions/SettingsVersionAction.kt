package app.ui.actions

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.text.k_2
import androidx.preference.Preference
import exo.ExoUtils
import intents.IntentDispatcher
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import tasks.Completion
import tasks.TaskResult

class SettingsVersionAction(
    val fragment: Any?,
    val info: Any?
) : Completion, ExoUtils.Listener<PlayerEventListener>, Preference.OnPreferenceClickListener {

    /**
     * This path needs info to be an Intent, while the click path casts it to a String.
     */
    override fun onComplete(task: TaskResult) {
        IntentDispatcher.handleTaskResult(fragment as IntentDispatcher, info as Intent, task)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = this.fragment as OGSettingsFragment
        val info = this.info as String
        k_2.C("settings-select-versionInfo", null)
        Toast.makeText(fragment.context, info, Toast.LENGTH_LONG).show()
        // Returning true marks the click as handled.
        return true
    }

    override operator fun invoke(listener: PlayerEventListener) {
        listener.onSeekStarted()
    }
}
