package app.data.session

import androidx.room.e0_2
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState

/**
 * Stored session downloads. The Once variants suspend and return one result; the other reads
 * return without running their query.
 */
interface SessionDownloadDao {
    suspend fun insertDownload(download: SessionDownload)

    suspend fun updateDownload(download: SessionDownload)

    suspend fun deleteDownload(download: SessionDownload)

    fun observeAllDownloads(): SessionDownloadListSource

    fun getDownloadsByState(state: SessionDownloadState): e0_2<*>

    fun getDownloadBySessionId(sessionId: String?): e0_2<*>

    suspend fun getDownloadsByStateOnce(state: SessionDownloadState): List<SessionDownload>

    suspend fun getDownloadBySessionIdOnce(sessionId: String?): SessionDownload?
}
