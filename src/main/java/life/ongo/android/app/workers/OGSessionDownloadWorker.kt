/*
 * Runs as a WorkManager job on the IO dispatcher. It reads the session's row, fetches the track,
 * finds the session in the track's packs, stores each distinct element file, queues the streams
 * with ExoPlayer, and writes the metadata. Any exception marks the row FAILED and fails the job.
 * The row copy sits in a Ref that updateDownload and the progress lambda share.
 */
package life.ongo.android.app.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.session.SessionDownloadDao
import app.di.AppComponent
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import life.ongo.android.app.OGApplication
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadMetaData
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.services.android.OGMediaDownloadService
import life.ongo.android.app.utils.file.OGFolder
import logging.logE

/**
 * Downloads one session for offline use: the session with its track, and every resource file its
 * elements play, into the session downloads folder ("<sessionId>/<resource file id>", plus the
 * encrypted "<sessionId>/meta.json" that OGSessionDownloadManager.getTrack reads back). Progress
 * and the final state go to the session's SessionDownload row.
 */
class OGSessionDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private val component = OGApplication.getComponent() as AppComponent

    val sessionDownloadDao: SessionDownloadDao = component.downloadStoreProvider.get()
    /**
     * totalBytes is the sum of the distinct file sizes. downloadedBytes is what the metadata
     * stores as sessionSize.
     */
    var downloadedBytes = 0L
    var totalBytes = 0L

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a sessionId the job fails at once, and no row is read or written.
        val sessionId = inputData.getString("sessionId") ?: return@withContext Result.failure()
        val download = Ref.ObjectRef<SessionDownload?>()
        // A session with no stored row still downloads. updateDownload then writes nothing, so no
        // state is recorded.
        download.element = sessionDownloadDao.getDownloadBySessionIdOnce(sessionId)
        try {
            val track = component.catalogRepositoryProvider.get().downloadTrack(sessionId = sessionId)
                ?: throw IllegalStateException("No track for session $sessionId")
            // The track may hold many sessions. The one whose objectId matches is used, and if
            // none matches the job fails.
            val session = track.packs.orEmpty().flatMap { it.sessions.orEmpty() }.firstOrNull { it.objectId == sessionId }
                ?: throw IllegalStateException("Session $sessionId is not in its track")

            val elements = session.elements.orEmpty()
            // Each element names up to three files. distinctBy keeps the first of each objectId,
            // so a shared file is fetched and counted once. For example, A (100 bytes) used twice
            // plus B (50 bytes) gives a totalBytes of 150.
            val files = elements.flatMap { listOfNotNull(it.resourceFile, it.resourceFile2, it.infoResourceFile) }
                .distinctBy { it.objectId }
            totalBytes = files.sumOf { it.size }
            // DOWNLOADING at 0.0 is stored before the first request, together with totalBytes as
            // the file size.
            updateDownload(download, SessionDownloadState.DOWNLOADING, 0.0)

            val fileSerializer = component.fileManagerProvider.get()
            val service = component.resourceFileRepositoryProvider.get().resourceFileService
            val progress = ProcessSessionProgressLambda(this@OGSessionDownloadWorker, Ref.IntRef(), download)
            files.forEach { file ->
                val url = sourceOf(file) ?: return@forEach
                // A null body fails the whole session. Files stored before it stay where they are,
                // since nothing here deletes them.
                val body = service.download(url).execute().body() ?: throw IllegalStateException("No body for $url")
                var failed = false
                fileSerializer.copyStreamToFile(OGFolder.SESSION_DOWNLOADS, "$sessionId/${file.objectId}", body.byteStream()) {
                    // A negative value from the copy callback marks the file as failed. Any other
                    // value goes to the progress lambda.
                    if (it < 0) failed = true else progress(it)
                }
                if (failed) throw IllegalStateException("Could not store $url")
            }

            // Streams are handed to ExoPlayer's downloader, tagged with the session id that
            // OGSessionDownloadManager.deleteDownload looks for.
            files.mapNotNull { it.streamUrl }.forEach { url ->
                val request = DownloadRequest.Builder(url, Uri.parse(url)).setData(sessionId.toByteArray()).build()
                // The final false starts the service without asking for the foreground. The
                // streams are only queued, and the job does not wait for them before reporting
                // COMPLETE.
                DownloadService.sendAddDownload(applicationContext, OGMediaDownloadService::class.java, request, false)
            }

            // Each element is mapped to its first activity template, and elements without a
            // template are left out. Each element is also mapped to its main file id and info file
            // id, either of which may be null.
            val meta = SessionDownloadMetaData(
                sessionId = sessionId,
                session = session,
                elementIds = elements.map { it.objectId },
                elementIdToTemplateId = elements.mapNotNull { element ->
                    element.activityTemplates?.firstOrNull()?.let { element.objectId to it.objectId }
                }.toMap(),
                setIds = session.sets.orEmpty().map { it.objectId },
                elementResourceFiles = elements.associate { it.objectId to it.resourceFile?.objectId },
                elementInfoResourceFiles = elements.associate { it.objectId to it.infoResourceFile?.objectId },
                archiveId = track.objectId,
                archivedTrack = track,
                downloadDateTimestamp = System.currentTimeMillis(),
                sessionSize = downloadedBytes
            )
            // If openFile returns null, the job fails. use closes the stream after the UTF-8 JSON
            // is written, even if the write throws.
            fileSerializer.fileUtil.openFile(OGFolder.SESSION_DOWNLOADS, "$sessionId/meta.json")?.use {
                it.write(Json.encodeToString(meta).toByteArray(Charsets.UTF_8))
            } ?: throw IllegalStateException("Could not store meta.json")

            updateDownload(download, SessionDownloadState.COMPLETE, 1.0)
            Result.success()
        } catch (e: Exception) {
            e.logE()
            // A failure keeps the last progress held in the Ref, or 0.0 when there is no row.
            updateDownload(download, SessionDownloadState.FAILED, download.element?.progress ?: 0.0)
            Result.failure()
        }
    }

    /** Downloads prefer the file made for download, then the plain file. */
    private fun sourceOf(file: OGResourceFile): String? = file.downloadUrl ?: file.url

    /**
     * Replaces the held copy before saving it, so later calls and the catch block see this state
     * and progress. totalBytes is stored as sessionFileSize on every call.
     */
    private suspend fun updateDownload(download: Ref.ObjectRef<SessionDownload?>, state: SessionDownloadState, progress: Double) {
        val current = download.element ?: return
        download.element = current.copy(state = state, progress = progress, sessionFileSize = totalBytes)
        sessionDownloadDao.updateDownload(download.element!!)
    }
}
