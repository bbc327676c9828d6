/*
 * Handles toggle, close and clear clicks for several screens, choosing the action by an integer
 * case id and casting the stored target to the type that case expects. The cases update a
 * community search filter, close or back out of library screens, move the run tracker to its map
 * screen, clear a search field, or cancel a dialog.
 */
package app.ongo.clicklisteners

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment as LibraryItemFragment
import life.ongo.android.app.fragments.library.ProgramVideoFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerChooseModeFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment

import logging.Logger
import helpers.SearchUtil as FragmentUtils

class ToggleClickListener (
    val target: Any,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any case id not listed, negative ones included, treats target as a Dialog and cancels
        // it.
        when (caseId) {
            0 -> {
                // No screen creates this case, and its handler (ViewClickHandler) is not part of the first commit.
            }
            1 -> Logger.log("camera")
            2 -> {
                val fragment = target as CommunitySearchFragment
                // The toggle's checked state after the click becomes includeJoined, and
                // invalidateSearch runs after it so the new value is in place before the search is
                // invalidated.
                val checked = fragment.binding.postsToggle.isChecked
                val model = fragment.viewModel
                model.includeJoined = checked
                model.invalidateSearch()
                androidx.compose.foundation.text.k_2.C("community-search-toggle-posts",
                        mapOf("value" to checked))
            }
            3 -> (target as LibraryItemFragment).handleClose()
            4 -> {
                val fragment: Fragment = target as ProgramVideoFragment
                val activity: ComponentActivity? = fragment.activity
                // Nothing happens when the fragment has no activity.
                activity?.onBackPressed()
            }
            5 -> {
                val fragment: Fragment = target as RunTrackerChooseModeFragment
                val context: Context? = fragment.context
                // The call on e_2 is skipped without a context, but navigation to the map screen
                // still runs.
                if (context != null) {
                    androidx.recyclerview.widget.e_2.g("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_SET_RUNNING_TYPE",
                            context)
                }
                val action = ActionOnlyNavDirections(R.id.action_runTrackerChooseModeFragment_to_runTrackerMapFragment)
                androidx.compose.animation.x.Y(FragmentUtils.findNavController(fragment), action)
            }
            // The safe call does nothing when the field's text is null.
            6 -> (target as PreviewTracksFragment).binding.searchEditText.text?.clear()
            else -> (target as Dialog).cancel()
        }
    }
}
