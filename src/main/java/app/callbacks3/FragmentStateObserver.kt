/*
 * Updates three screens from `LiveData` emissions, with `kind` choosing the screen and `target`
 * cast to that screen's fragment. Kind 3 switches a loading state, kind 4 shows a report-result
 * snackbar, and any other kind switches a progress view. `invoke` does nothing on either branch.
 */
package app.callbacks3

import android.view.View
import androidx.lifecycle.Observer
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.ProfileSettingsFragment
import app.ui.showSnackbar

/**
 * Like the other callback classes, `target` must match the type that the selected `kind` branch
 * casts to.
 */
class FragmentStateObserver constructor(
  val target: Any,
  val kind: Int,
) : ListenerSet.Event<Any>, Observer<Any?> {
  override fun invoke(listener: Any) {
    when (kind) {
      0 -> {
        // ExoPlayer's own audio-attributes event (its private player state): the served library sends it itself.
      }
      else -> {
        // ExoPlayer's own available-commands event (its private player state): the served library sends it itself.
      }
    }
  }

  override fun onChanged(value: Any?) {
    when (kind) {
      3 -> {
        val dordaToFragment = target as DordaToFragment
        // True means loading: the indicator shows, and the preview list and start button hide.
        // False reverses all three.
        val bool = value as Boolean
        dordaToFragment.binding.loadingIndicator.visibility = if (bool) View.VISIBLE else View.GONE
        dordaToFragment.binding.previewRecyclerView.visibility = if (!bool) View.VISIBLE else View.GONE
        dordaToFragment.binding.startButton.visibility = if (!bool) View.VISIBLE else View.GONE
      }
      4 -> {
        val profileFragment = target as ProfileFragment
        // A null state shows nothing. True maps to the success string and icon, and false maps to
        // the error title and failure icon.
        val state = value as Boolean?
        if (state != null) {
          val result = if (state) {
            R.string.profile_snackbar_report_success to SnackbarIcon.SUCCESS
          } else {
            R.string.profile_help_error_title to SnackbarIcon.FAILURE
          }
          // The snackbar appears only when the hosting activity is an `OGActivity`. A missing or
          // different activity skips it silently.
          val activity = profileFragment.activity
          (activity as? OGActivity)?.let {
            it.showSnackbar(R.id.ogActivityTop, profileFragment.getString(result.first), false, result.second)
          }
        }
      }
      else -> {
        val profileSettingsFragment = target as ProfileSettingsFragment
        // The value must be a non-null Boolean. True shows `nextProgress`, and false hides it.
        val bool = value as Boolean
        profileSettingsFragment.binding.nextProgress.visibility = if (bool) View.VISIBLE else View.GONE
      }
    }
  }
}
