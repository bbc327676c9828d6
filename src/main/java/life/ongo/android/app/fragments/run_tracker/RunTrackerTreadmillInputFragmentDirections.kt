package life.ongo.android.app.fragments.run_tracker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * The treadmill form's picker dialogs; the picked values come back through PickerResultListener.
 */
class RunTrackerTreadmillInputFragmentDirections private constructor() {
  companion object {
    fun actionRunTrackerTreadmillInputFragmentToTreadmillDistanceDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_runTrackerTreadmillInputFragment_to_treadmillDistanceDialog)

    fun actionRunTrackerTreadmillInputFragmentToTimeDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_runTrackerTreadmillInputFragment_to_timeDialog)
  }
}
