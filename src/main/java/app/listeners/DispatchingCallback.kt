/*
 * Routes LiveData updates to one of several screens, picked by the integer kind; each branch casts
 * target and data to the types it expects. Kinds 3, 4, 6 and 7 change a specific fragment's views
 * or navigation. Kind 5 forwards the value to a function held in target, and any other kind
 * updates SubscriptionSettingsFragment. The same object also serves as an ExoPlayer ListenerSet
 * event that hands TrackSelectionParameters to each Player.Listener. A target or data value of the
 * wrong type for the kind throws ClassCastException.
 */
package app.listeners

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.NavOptions

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import helpers.SearchUtil as NavigationHelper
import app.dordato.DordaToAdapter
import placeholders.PreviewPlaceholders
import app.ui.SnackbarHelper

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet

import kotlin.Pair

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunitySelectorFragment
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.ProfileSettingsFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment

/** Shared callback; [kind] selects which observer body [onChanged] runs for [target]. */
class DispatchingCallback(
  val target: Any?,
  val kind: Int,
) : ListenerSet.Event<Any>, Observer<Any?> {

  /**
   * Each branch's data cast must match what the observed LiveData emits, so one instance serves
   * exactly one kind of source.
   */
  override fun onChanged(data: Any?) {
    when (kind) {
      3 -> {
        val fragment = target as CommunitySelectorFragment
        // A null value is passed through to setLoading unchanged.
        fragment.binding.setLoading(data as Boolean?)
      }
      4 -> {
        val fragment = target as DordaToFragment
        val p = data as DordaToPresenter?
        if (p != null) {
          // The unavailable placeholder switches to the offline view, detaches any adapter and
          // hides the start button.
          if (p == PreviewPlaceholders.unavailable) {
            fragment.binding.offlineContainer.visibility = View.VISIBLE
            fragment.binding.previewRecyclerView.adapter = null
            fragment.binding.startButton.visibility = View.GONE
          } else {
            // Rebuilds the options menu so it reflects the newly loaded presenter.
            fragment.activity?.invalidateOptionsMenu()
            val buttonState = p.ctaState
            if (buttonState != null) {
              // The first true condition wins, so a resumable session shows resume even when the
              // track is completed. With isTrackCompleted true and isLastSessionIndex true the
              // text is start over. With both false it is next session. With isTrackCompleted
              // false and isLastSessionIndex true it is start session.
              val textRes = when {
                buttonState.isResumeSession -> R.string.program_preview_resume_session
                buttonState.isEmptySessionsCompleted -> R.string.program_preview_start_program
                buttonState.isTrackCompleted && buttonState.isLastSessionIndex -> R.string.program_preview_start_over
                !buttonState.isLastSessionIndex -> R.string.program_preview_next_session
                else -> R.string.program_preview_start_session
              }
              // When ctaState is null this is skipped, and the button keeps whatever text it had.
              fragment.binding.startButton.setText(textRes)
            }
            // A non-blank goSessionId moves straight to the session preview.
            // homeDordaToFragment is popped inclusively, so Back skips the program preview.
            // The adapter below is still set on this fragment.
            val goSessionId = p.programTrack?.goSessionId
            if (!goSessionId.isNullOrBlank()) {
              // Replace the program preview with the session preview.
              val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.homeDordaToFragment, true)
                .build()
              // The trackId comes from this fragment's own nav args, and isSingle is always true
              // on this path.
              val bundle = Bundle()
              bundle.putString("trackId", fragment.navArgs.trackId)
              bundle.putString("sessionId", goSessionId)
              bundle.putBoolean("isSingle", true)
              NavigationHelper.findNavController(fragment)
                .navigate(R.id.homeSessionPreviewFragment, bundle, navOptions, null)
            }
            // Each emission builds a new adapter from this presenter, so the list always shows the
            // latest data.
            val adapter = DordaToAdapter(p, fragment.navArgs.isExpert)
            adapter.libraryFragment = fragment
            fragment.binding.previewRecyclerView.adapter = adapter
            fragment.binding.startButton.visibility = View.VISIBLE
            // The listener captures this emission's presenter; a later emission replaces it.
            fragment.binding.startButton.setOnClickListener {
              fragment.onStartButtonClick(p)
            }
          }
        }
      }
      5 -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any?) -> Unit
        // Null data is handed to the callback as is.
        callback(data)
      }
      6 -> {
        val fragment = target as ProfileFragment
        @Suppress("UNCHECKED_CAST")
        val data = data as Pair<String, Boolean?>?
        val activity: OGActivity
        val message: String
        val icon: SnackbarIcon
        // Only a non-null pair whose second value is exactly true counts as success; a null pair,
        // or a second value that is false or null, shows the failure message.
        if (data != null && data.second == true) {
          // The back stack is popped before the activity check, so navigation still happens even
          // if the snackbar is then skipped.
          NavigationHelper.findNavController(fragment).popBackStack()
          activity = fragment.activity as? OGActivity ?: return
          message = fragment.getString(R.string.profile_snackbar_block_success)
          icon = SnackbarIcon.SUCCESS
        } else {
          // If the host is not an OGActivity, the method returns without showing any snackbar.
          activity = fragment.activity as? OGActivity ?: return
          message = fragment.getString(R.string.profile_help_error_title)
          icon = SnackbarIcon.FAILURE
        }
        SnackbarHelper.show(activity, R.id.ogActivityTop, message, false, icon)
      }
      7 -> {
        val fragment = target as ProfileSettingsFragment
        // Data must be non-null here; a null value fails the cast.
        if (data as Boolean) {
          Toast.makeText(
            fragment.context,
            R.string.settings_profile_change_success,
            Toast.LENGTH_SHORT
          ).show()
          // Both outcomes leave the settings screen after the toast.
          NavigationHelper.findNavController(fragment).popBackStack()
        } else {
          Toast.makeText(
            fragment.context,
            R.string.settings_profile_change_failure,
            Toast.LENGTH_SHORT
          ).show()
          NavigationHelper.findNavController(fragment).popBackStack()
        }
      }
      else -> {
        val fragment = target as SubscriptionSettingsFragment
        // Must be non-null, as in kind 7.
        val isBillingRefresh = data as Boolean
        // True hides the footer and primary button and shows the refresh spinner; false does the
        // reverse.
        fragment.binding.footerText.visibility =
          if (!isBillingRefresh) View.VISIBLE else View.GONE
        fragment.binding.primaryButton.visibility =
          if (!isBillingRefresh) View.VISIBLE else View.GONE
        fragment.binding.refreshLayout.isRefreshing = isBillingRefresh
      }
    }
  }

  /**
   * Runs the same way for every kind: target must be TrackSelectionParameters, and each listener
   * p1 receives them.
   */
  override fun invoke(p1: Any) {
    with((target as TrackSelectionParameters)) {
      p1 as Player.Listener
      p1.onTrackSelectionParametersChanged(this)
    }
  }

  // The DataTransport event-store steps this class also held (a guarded block and a cursor
  // transform of Firebase's transport runtime, not served and not used by this app) are not kept.
}
