/*
 * Applies `LiveData` updates to the library, session and cancellation-dialog screens, with `kind`
 * choosing which one. Kind 2 refreshes the library list, kind 3 maps session status to the loading
 * views, and other kinds switch the back button. `invoke` is empty.
 */
package app.callbacks3

import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import life.ongo.android.app.managers.OGSessionManager

/**
 * `target` must be the fragment type that the selected `kind` branch casts to.
 */
class SessionStateObservers constructor(
  val target: Any,
  val kind: Int,
) : ListenerSet.Event<Any>, androidx.lifecycle.Observer<Any?> {
  override fun invoke(listener: Any) {
    // ExoPlayer's own listener events (its private player state): the served library sends them itself.
  }

  override fun onChanged(value: Any?) {
    when (kind) {
      2 -> {
        val libraryFragment = target as LibraryFragment
        // The emitted value is ignored, and every change rebinds the whole list.
        libraryFragment.adapter.notifyDataSetChanged()
      }
      3 -> {
        val sessionFragment = target as SessionFragment
        // A null status returns early, so the views keep their last state.
        val status = value as OGSessionManager.Status?
        if (status == null)
          return
        // LOADING shows the progress bar and label, ERROR shows the label and reload button, and
        // RUNNING hides all three. Any other status leaves the views as they were.
        when (status) {
          OGSessionManager.Status.LOADING -> {
            sessionFragment.viewBinding.loadingBar.setVisibility(View.VISIBLE)
            sessionFragment.viewBinding.skipText.setVisibility(View.VISIBLE)
            sessionFragment.viewBinding.skipText.setText(R.string.session_loading)
            sessionFragment.viewBinding.nextText.setVisibility(View.GONE)
          }
          OGSessionManager.Status.RUNNING -> {
            sessionFragment.viewBinding.loadingBar.setVisibility(View.GONE)
            sessionFragment.viewBinding.skipText.setVisibility(View.GONE)
            sessionFragment.viewBinding.nextText.setVisibility(View.GONE)
          }
          OGSessionManager.Status.ERROR -> {
            sessionFragment.viewBinding.loadingBar.setVisibility(View.GONE)
            sessionFragment.viewBinding.skipText.setVisibility(View.VISIBLE)
            sessionFragment.viewBinding.skipText.setText(R.string.session_load_error)
            sessionFragment.viewBinding.nextText.setVisibility(View.VISIBLE)
          }
          else -> {}
        }
      }
      else -> {
        val cancellationDialogFragment = target as SubscriptionCancellationDialogFragment
        // The value must be a non-null Int. The back button shows only when it exceeds 1: 2 shows
        // it, while 1 or 0 hides it.
        val num = value as Int
        val bool = if (num > 1) true else false
        cancellationDialogFragment.binding.backButton.setVisibility(if (bool) View.VISIBLE else View.GONE)
      }
    }
  }
}
