package life.ongo.android.app.activities

import android.content.DialogInterface
import android.content.Intent

/**
 * Sends the quit broadcast for the run tracker and closes it
 */
class RunTrackerQuitListener(private val activity: RunTrackerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = this.activity

        // Implicit broadcast, so only receivers registered for this exact action string receive
        // it.
        val quitRunTracker = Intent("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_QUIT_RUN_TRACKER")

        activity.sendBroadcast(quitRunTracker)

        // Close the modal
        dialog!!.dismiss()

        // Finishes only after the broadcast is sent and the modal is dismissed.
        activity.finish()
    }
}
