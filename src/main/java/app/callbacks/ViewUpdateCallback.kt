/*
 * Handles a logout preference click and LiveData emissions selected by the hint, casting the
 * untyped target each time; the player event hook does nothing.
 */
package app.callbacks

import android.content.Intent
import androidx.compose.foundation.text.k_2
import androidx.lifecycle.Observer
import androidx.preference.Preference
import life.ongo.android.app.activities.OnboardingActivity
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.models.local.community.CommunityEntityType

class ViewUpdateCallback(
    private val target: Any,
    private val hint: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<com.google.android.exoplayer2.Player.Listener>,
    Observer<Any?>,
    Preference.OnPreferenceClickListener {

    override fun invoke(listener: com.google.android.exoplayer2.Player.Listener) {
        // ExoPlayer's own seek-processed event (gone from the served 2.19.1 listener): the library handles seeks itself.
    }

    /** Logout from OGSettingsFragment: back to onboarding in a new task */
    override fun onPreferenceClick(preference: Preference): Boolean {
        target as OGSettingsFragment
        k_2.C("settings-select-logout", null)
        // Logs out before launching onboarding, then finishes the current activity if the fragment
        // is still attached, so the settings screen does not stay behind the new one.
        target.authUtil.logout2()
        val intent = Intent(target.context, OnboardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        target.startActivity(intent)
        val activity = target.activity
        activity?.finish()
        return true
    }

    override fun onChanged(it: Any?) {
        when (hint) {

            0x3 -> (target as (Any?) -> Unit).invoke(it)
            0x4 -> {
                target as CommunityEntityDetailFragment
                val list = it as androidx.paging.PagedList<community.CommunityEntity>
                // Lists that arrive while the opened entity type is not QUESTION, or is still
                // unset, are dropped and not stored for later.
                if (target.viewModel.openedEntityType.value == CommunityEntityType.QUESTION) {
                    target.adapter.submitList(list)
                }
            }
            else -> (target as LibraryFragment).binding.filterToolbar.setFilter(it as String?)
        }
    }

}
