/*
 * Resumes a saved run when the dialog's resume choice is clicked. It restarts the tracking
 * foreground service with the saved presenter as an extra, then opens the run tracker screen. When
 * the presenter carries both a session id and an element id, the session screen is placed beneath
 * the tracker in the back stack. The dialog is dismissed last.
 */
package life.ongo.android.app.activities

import android.content.DialogInterface
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService

/**
 * Listener for resuming the activity
 */
class RunTrackerResumeListener(private val activity: OGActivity, private val presenter: RunTrackerPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = this.activity
        val presenter = this.presenter

        // Start the service
        val startService = Intent(context, OGRunTrackerService::class.java)
        // The service receives the whole saved presenter under "savedWorkout".
        startService.putExtra("savedWorkout", presenter)
        // On API 26 and above a service started this way must itself call startForeground shortly
        // after starting.
        ContextCompat.startForegroundService(context, startService)

        // Built on every click but used only in the else branch below.
        val sessionTasksIntent = Intent(context, SessionActivity::class.java)
        sessionTasksIntent.putExtra("sessionId", presenter.sessionId)
        sessionTasksIntent.putExtra("elementId", presenter.elementId)

        // Launch the activity
        val runTrackerIntent = Intent(context, RunTrackerActivity::class.java)
        runTrackerIntent.putExtra("metaData", presenter.metaData)
        runTrackerIntent.putExtra("runType", presenter.runType)

        // An empty id in either field opens the tracker alone; for example, sessionId "abc" with
        // elementId "" takes this branch.
        if (presenter.sessionId == "" || presenter.elementId == "") {
            context.startActivity(runTrackerIntent)
        } else {
            // The session screen goes in with its parent stack and the tracker on top, so Back
            // from the tracker returns to the session screen.
            val stackBuilder = TaskStackBuilder.create(context).apply {
                addNextIntentWithParentStack(sessionTasksIntent)
                addNextIntent(runTrackerIntent)
            }
            stackBuilder.startActivities()
        }

        // Close the modal
        dialog!!.dismiss()
    }
}
