package life.ongo.android.app.fragments.run_tracker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * Actions out of the run-mode chooser; none of them carries arguments.
 */
class RunTrackerChooseModeFragmentDirections private constructor() {
  companion object {
    fun actionRunTrackerChooseModeFragmentToRunTrackerMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_runTrackerChooseModeFragment_to_runTrackerMapFragment)

    fun actionRunTrackerChooseModeFragmentToRunTrackerChoosePlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_runTrackerChooseModeFragment_to_runTrackerChoosePlanFragment)
  }
}
