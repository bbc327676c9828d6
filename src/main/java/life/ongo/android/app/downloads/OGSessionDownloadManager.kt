/*
 * Manages offline session downloads. startDownload queues a WorkManager job and writes a QUEUED
 * row through the DAO, and the DAO rows are then exposed to the UI as LiveData or paged lists.
 * deleteDownload removes the session's completed ExoPlayer downloads and its DAO row. getTrack
 * rebuilds a playable OGTrack from the encrypted meta.json in the session's download folder,
 * restoring object ids and local file URLs from the metadata maps. Only rows in COMPLETE or
 * EXPIRED state count as downloaded sessions.
 */
package life.ongo.android.app.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.exoplayer2.offline.Download
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.session.OGPack
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.utils.file.FileStreamCopier
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.workers.OGSessionDownloadWorker
import app.data.session.SessionDownloadDao
import ui.library.CatalogItem
import logging.logE
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.threeten.bp.ZonedDateTime

class OGSessionDownloadManager(
    private val sessionDownloadDao: SessionDownloadDao,
    private val fileSerializer: FileStreamCopier,
    private val exoDownloadManager: com.google.android.exoplayer2.offline.DownloadManager,
) : DownloadManager {
    private val updating: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The result says whether the session folder existed before removal started, not whether
     * anything was removed. Any exception makes it return false.
     */
    override suspend fun deleteDownload(sessionId: String): Boolean {
        return try {
            var exists = fileSerializer.fileUtil.exists(OGFolder.SESSION_DOWNLOADS, sessionId)
            // Only downloads in STATE_COMPLETED are scanned, so ExoPlayer downloads for this
            // session in other states are left in place.
            val cursor = exoDownloadManager.downloadIndex.getDownloads(Download.STATE_COMPLETED)
            cursor.moveToPosition(0)
            // A set keeps each matching request id once, so removeDownload runs once per id.
            val ids: LinkedHashSet<String> = LinkedHashSet()
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                val download = cursor.download
                // The request data holds the session id as bytes, decoded here with the platform
                // default charset.
                if (String(download.request.data) == sessionId) {
                    ids.add(download.request.id)
                }
            }
            cursor.close()
            // Downloads are removed only after the cursor is closed, so the index is not changed
            // while it is being read.
            ids.forEach {
                exoDownloadManager.removeDownload(it)
            }
            // Every field except sessionId is a fixed value, not one read from the stored row.
            sessionDownloadDao.deleteDownload(
                SessionDownload(
                    sessionId = sessionId,
                    isSingle = false,
                    coverUrl = null,
                    title = "",
                    state = SessionDownloadState.UNKNOWN,
                    progress = -1.0,
                    sessionFileSize = -1L,
                    ZonedDateTime.now()
                )
            )
            exists
        } catch (e: Exception) {
            e.logE()
            false
        }
    }

    override fun getDownloadStates(): LiveData<PagedList<SessionDownload>> {
        // Rows are loaded in pages of 25.
        return LivePagedListBuilder(sessionDownloadDao.observeAllDownloads(), 25)
            .build()
    }

    /**
     * The DAO LiveData is wrapped in a MediatorLiveData that forwards each emission. The method
     * returns null if the DAO call throws.
     */
    override fun observeProgress(sessionId: String): LiveData<SessionDownload>? {
        return try {
            val live = sessionDownloadDao.getDownloadBySessionId(sessionId)
            val mediatorLiveData = MediatorLiveData<SessionDownload>()
            mediatorLiveData.addSource(live) {
                mediatorLiveData.value = it
            }
            mediatorLiveData
        } catch (e: Exception) {
            e.logE()
            null
        }
    }

    override suspend fun getDownloadStatus(sessionId: String): SessionDownload? {
        return try {
            sessionDownloadDao.getDownloadBySessionIdOnce(sessionId)
        } catch (e: Exception) {
            e.logE()
            return null
        }
    }

    override fun observeAll(): LiveData<List<SessionDownload>> {
        val source = sessionDownloadDao.getDownloadsByState(SessionDownloadState.COMPLETE)
        // A new list is emitted only when the COMPLETE set changes.
        return source.distinctUntilChanged()
    }

    override suspend fun startDownload(
        sessionId: String,
        isSingle: Boolean,
        title: String?,
        coverUrl: String?
    ): LiveData<SessionDownload>? {
        // A failed lookup counts as "no row", so the download still goes ahead.
        val status = try {
            sessionDownloadDao.getDownloadBySessionIdOnce(sessionId)
        } catch (e: Exception) {
            null
        }
        // A session that is already complete is not queued again, and no row is inserted; the
        // caller just observes the existing row.
        if (status?.state == SessionDownloadState.COMPLETE) {
            val source = sessionDownloadDao.getDownloadBySessionId(sessionId)
            val result = MediatorLiveData<SessionDownload>()
            result.addSource(source) {
                result.value = it
            }
            return result
        }

        val requestData = workDataOf(
            "sessionId" to sessionId,
            "isSingle" to isSingle
        )

        // The work runs only with a connected network and when storage is not low.
        val networkConstraint = Constraints(
            NetworkType.CONNECTED,
            requiresBatteryNotLow = false,
            requiresCharging = false,
            requiresDeviceIdle = false,
            requiresStorageNotLow = true,
        )

        val workRequest = OneTimeWorkRequestBuilder<OGSessionDownloadWorker>()
            .setConstraints(networkConstraint)
            .setInputData(requestData)
            .build()

        val appContext = OGApplication.getAppContext()

        val workManager = WorkManager.getInstance(appContext)

        // all session downloads share one unique work chain
        workManager.enqueueUniqueWork("sessionDownload", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)

        // The row is inserted after enqueueing. If the insert fails, the method returns null, but
        // the work stays queued.
        try {
            // add to db to show on downloads screen
            //add the initial download detail to local storage
            sessionDownloadDao.insertDownload(
                SessionDownload(
                    sessionId,
                    isSingle,
                    coverUrl = coverUrl,
                    title = title ?: "",
                    state = SessionDownloadState.QUEUED,
                    progress = 0.0,
                    sessionFileSize = -1L,
                    ZonedDateTime.now()
                )
            )
        } catch (e: Exception) {
            e.logE()
            return null
        }
        return try {
            observeProgress(sessionId)
        } catch (e: Exception) {
            e.logE()
            null
        }
    }


    /**
     * Each COMPLETE row becomes a catalog item of type Download, with a missing size reported as
     * -1. The query runs on the IO dispatcher.
     */
    override suspend fun getDownloadedItems(): List<CatalogItem> {
        return withContext(Dispatchers.IO) {
            sessionDownloadDao.getDownloadsByStateOnce(
                SessionDownloadState.COMPLETE
            )
                .map { d ->
                    val catalogItem = OGCatalogItem()
                    catalogItem.objectId = d.sessionId
                    catalogItem.type = OGCatalogItemType.Download
                    catalogItem.title = d.title
                    catalogItem.coverUrl = d.coverUrl
                    catalogItem.downloadSize = d.sessionFileSize ?: -1L
                    catalogItem.isDownloadSingle = d.isSingle
                    CatalogItem(3, catalogItem)
                }
        }
    }

    override suspend fun getTrack(sessionId: String): OGTrack? {
        try {
            val list = downloadedSessionsList()
            // A session must have a COMPLETE or EXPIRED row before its metadata is read.
            if (!list.contains(sessionId)) return null
            val meta = try {
                // The encrypted meta.json is read byte by byte until read() returns -1, then
                // decoded as UTF-8 JSON.
                val stream = fileSerializer.fileUtil.createEncryptedFile(
                    OGFolder.SESSION_DOWNLOADS,
                    "$sessionId/meta.json"
                )
                if (stream != null) {
                    val output = ByteArrayOutputStream()
                    while (true) {
                        val read = stream.read()
                        if (read == -1) break
                        output.write(read)
                    }
                    val json = output.toString("UTF-8")
                    Json.decodeFromString<SessionDownloadMetaData?>(json)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.logE()
                null
            }
            if (meta == null) return null

            // The archived track and session get their stored ids back from the metadata.
            val track = meta.archivedTrack
            track.objectId = meta.archiveId

            val packId = meta.session.packId
            val session = meta.session
            session.objectId = meta.sessionId

            // Element ids are replaced by position from elementIds, and an element keeps its own
            // id when no entry exists at that index. The resource-file maps are keyed by that new
            // id, so the id must be reassigned before the lookups below.
            session.elements?.forEachIndexed { index, it ->
                it.objectId = meta.elementIds.getOrNull(index) ?: it.objectId

                meta.elementResourceFiles[it.objectId]?.let { id ->
                    it.resourceFile?.objectId = id
                }

                meta.elementInfoResourceFiles[it.objectId]?.let { id ->
                    it.infoResourceFile?.objectId = id
                }

                // Local URLs are built from each file's objectId after it has been patched. For
                // example, sessionId "s1" and file id "f9" resolve "s1/f9" inside
                // SESSION_DOWNLOADS.
                it.resourceFile?.localUrl = resolveLocalUrl(sessionId, it.resourceFile)
                it.resourceFile2?.localUrl = resolveLocalUrl(sessionId, it.resourceFile2)
                it.infoResourceFile?.localUrl = resolveLocalUrl(sessionId, it.infoResourceFile)

                it.activityTemplates?.firstOrNull()?.let { template ->
                    val templateId = (meta.elementIdToTemplateId[it.objectId]) ?: ""
                    template.objectId = templateId
                }

            }

            // Set ids are restored by position in the same way, and a set keeps its own id when
            // elementIds... no entry exists in setIds.
            session.sets?.forEachIndexed { index, it ->
                it.objectId = meta.setIds.getOrNull(index) ?: it.objectId
            }

            // If the track has a pack whose id matches the session's packId, the packs list is
            // narrowed to that single pack. Otherwise the patched session is wrapped in a new
            // OGPack.
            track.packs?.firstOrNull { it.objectId == packId }?.let { pack ->
                track.packs = listOf(pack)
                return track
            }
            return track.also {
                it.packs = listOf(OGPack().also { pack ->
                    pack.sessions = listOf(session)
                })
            }
        } catch (e: Exception) {
            // Any other failure is logged and falls through to the null return.
            e.logE()
        }
        return null
    }

    /**
     * Returns COMPLETE session ids followed by EXPIRED ones. Any DAO failure yields an empty list,
     * so getTrack treats every session as not downloaded.
     */
    suspend fun downloadedSessionsList(): List<String> {
        return try {
            sessionDownloadDao.getDownloadsByStateOnce(
                SessionDownloadState.COMPLETE
            ).map {
                it.sessionId
            }.let {
                arrayListOf<String>().also { list ->
                    list.addAll(it)
                }
            } +
                    sessionDownloadDao.getDownloadsByStateOnce(
                        SessionDownloadState.EXPIRED
                    ).map {
                        it.sessionId
                    }.let {
                        arrayListOf<String>().also { list ->
                            list.addAll(it)
                        }
                    }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * A null file gives a null URL. Otherwise the path is sessionId/objectId within
     * SESSION_DOWNLOADS.
     */
    fun resolveLocalUrl(sessionId: String, file: OGResourceFile?): String? {
        return file?.let {
            fileSerializer.fileUtil.getLocalUrl(
                OGFolder.SESSION_DOWNLOADS,
                "$sessionId/${file.objectId}"
            )
        }
    }

}
