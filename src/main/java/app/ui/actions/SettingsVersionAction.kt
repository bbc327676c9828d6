package app.ui.actions

import android.widget.Toast
import androidx.compose.foundation.text.k_2
import androidx.preference.Preference
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import life.ongo.android.app.fragments.settings.OGSettingsFragment

class SettingsVersionAction(
    val fragment: Any?,
    val info: Any?
) : OnCompleteListener<Any?>, ListenerSet.Event<Any>, Preference.OnPreferenceClickListener {

    override fun onComplete(task: Task<Any?>) {
        // A Play services task's own completion (internal to the served library), which handles it itself.
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = this.fragment as OGSettingsFragment
        val info = this.info as String
        k_2.C("settings-select-versionInfo", null)
        Toast.makeText(fragment.context, info, Toast.LENGTH_LONG).show()
        // Returning true marks the click as handled.
        return true
    }

    override operator fun invoke(listener: Any) {
        // ExoPlayer's own listener event (internal to the served library), which handles it itself.
    }
}
