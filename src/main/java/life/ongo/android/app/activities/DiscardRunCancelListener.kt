package life.ongo.android.app.activities

import android.content.DialogInterface
import life.ongo.android.app.utils.file.OGFolder

/**
 * Listener if anything happens to cancel the modal (ie. tapping outside the modal)
 */
class DiscardRunCancelListener(private val activity: OGActivity) : DialogInterface.OnCancelListener {
    /**
     * Cancelling the modal counts as discarding, so the autosaved run is deleted here too.
     */
    override fun onCancel(dialog: DialogInterface?) {
        val activity = this.activity

        activity.runTrackerAutoSaveUtil.fileSerializer.fileUtil.clearFolder(OGFolder.RUN_TRACKER)
    }
}
