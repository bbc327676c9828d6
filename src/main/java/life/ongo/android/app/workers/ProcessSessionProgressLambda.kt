package life.ongo.android.app.workers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.downloads.SessionDownload

/**
 * Progress callback for a session download.
 *
 * Adds the newly written bytes to the worker's running total and, on every
 * 16th call, recomputes the progress as downloaded bytes over the file size,
 * clamped to 0..0.999, and stores the updated session download.
 */
class ProcessSessionProgressLambda(
        private val worker: OGSessionDownloadWorker,
        private val counter: Ref.IntRef,
        private val sessionDownload: Ref.ObjectRef<SessionDownload?>
) : Function1<Int, Unit> {

    override fun invoke(additionalBytes: Int) {
        // The byte total grows on every call; only the stored progress is throttled.
        worker.downloadedBytes += additionalBytes.toLong()
        val downloaded = worker.downloadedBytes
        // Only calls 16, 32, 48 and so on go on to update progress.
        counter.element++
        if (counter.element % 16 != 0) {
            return
        }

        val fileSize = worker.totalBytes
        // A zero or negative size skips the update.
        if (fileSize > 0) {
            var progress = downloaded.toDouble() / fileSize.toDouble()
            // 1000 of 1000 bytes stores 0.999, and so does 1200 of 1000.
            if (progress < 0.0 || progress >= 1.0) {
                progress = progress.coerceIn(0.0, 0.999)
            }
            // Throws if no session download was set.
            sessionDownload.element = sessionDownload.element!!.copy(progress = progress)
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                // The ref is read when the coroutine runs, so it may save a copy from a later
                // call.
                val download = sessionDownload.element ?: return@launch
                val sessionDownloadDao = worker.sessionDownloadDao
                sessionDownloadDao.updateDownload(download)
            }
        }
    }
}
