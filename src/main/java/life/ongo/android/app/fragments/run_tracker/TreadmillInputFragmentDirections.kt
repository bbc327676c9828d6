/*
 * Builds the navigation action from the treadmill form. The presenter is packed into a Bundle as a
 * Parcelable or as a Serializable, whichever its class implements, and Parcelable is checked
 * first.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

/**
 * The treadmill form's submit: the filled presenter goes on to the run summary under the key that
 * RunSummaryFragmentArgs reads.
 */
class TreadmillInputFragmentDirections private constructor() {
  data class ActionTreadmillInputFragmentToRunTracker(
    val presenter: RunTrackerPresenter
  ) : NavDirections {
    override val actionId: Int = R.id.action_runTrackerTreadmillInputFragment_to_runSummaryFragment

    /**
     * One of the two casts below can never succeed for a given class. The class check decides
     * which one runs, so the warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          result.putParcelable("runTrackerPresenter", this.presenter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          result.putSerializable("runTrackerPresenter", this.presenter as Serializable)
        } else {
          // This throws when arguments is read, not when the action is built. An unsuitable
          // presenter class therefore fails only at navigation time.
          throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object
}
