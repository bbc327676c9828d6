/*
 * When retryEnabled is true, a click starts the session download through the holder's download
 * manager on a main-dispatcher coroutine. It then reads the status back and rebinds the holder,
 * which recomputes retryEnabled. Clicks while retryEnabled is false do nothing.
 */
package life.ongo.android.app.adapters.session_preview.holder

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.session.OGSession

/**
 * Restarts the session download when clicked while the holder allows a retry
 * (unknown, failed or expired download).
 */
class DownloadClickListener(private val holder: SessionPreviewPlanHeaderViewHolder,
                            private val session: OGSession,
                            private val isSingle: Boolean) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (holder.retryEnabled) {
            CoroutineScope(Dispatchers.Main).launch {
                holder.downloadManager.startDownload(
                    session.objectId,
                    isSingle,
                    session.title,
                    session.coverImage?.imageUrl
                )
                // The status is read only after startDownload returns, so the header shows the new
                // state instead of the one that allowed the retry.
                val download = holder.downloadManager.getDownloadStatus(session.objectId)
                holder.bindDownload(download)
            }
        }
    }
}
