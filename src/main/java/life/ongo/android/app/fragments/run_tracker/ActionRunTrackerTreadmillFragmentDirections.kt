/*
 * Builds the navigation action from the treadmill run screen to the treadmill input screen,
 * handing over the RunTrackerPresenter. RunTrackerTreadmillFragment calls the companion factory
 * when the run reaches Complete. The arguments Bundle is built afresh on each read and stores the
 * presenter under "presenter", the key TreadmillInputFragmentArgs.fromBundle requires, so renaming
 * the key on one side breaks the other.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter

class ActionRunTrackerTreadmillFragmentDirections private constructor() {
  data class ActionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(
    val presenter: RunTrackerPresenter
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_runTrackerTreadmillFragment_to_runTrackerTreadmillInputFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins over Serializable when the presenter type implements both. If it
        // implements neither, an UnsupportedOperationException is thrown when the Bundle is
        // requested.
        if (Parcelable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          result.putParcelable("presenter", this.presenter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RunTrackerPresenter::class.java)) {
          result.putSerializable("presenter", this.presenter as Serializable)
        } else {
          throw UnsupportedOperationException(RunTrackerPresenter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(presenter: RunTrackerPresenter):
        NavDirections = ActionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(presenter)
  }
}
