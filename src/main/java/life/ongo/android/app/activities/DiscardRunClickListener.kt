package life.ongo.android.app.activities

import android.content.DialogInterface
import life.ongo.android.app.utils.file.OGFolder

/**
 * Listener when user clicks the discard button in the modal
 */
class DiscardRunClickListener(private val activity: OGActivity) : DialogInterface.OnClickListener {
    /**
     * Discarding deletes the autosaved run files so the run is no longer available to resume.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = this.activity

        activity.runTrackerAutoSaveUtil.fileSerializer.fileUtil.clearFolder(OGFolder.RUN_TRACKER)
        dialog!!.dismiss()
    }
}
