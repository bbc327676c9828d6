/*
 * Declares the storage operations for SessionDownload records: suspend writes and one-shot reads
 * that must run inside a coroutine, LiveData reads that deliver new results as the table changes,
 * and a DownloadDataSourceFactory for the whole list. SessionDownloadDaoImpl implements it over
 * Room.
 */
package app.data.session

import androidx.lifecycle.LiveData
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState

interface SessionDownloadDao {
    suspend fun insertDownload(download: SessionDownload)

    suspend fun updateDownload(download: SessionDownload)

    suspend fun deleteDownload(download: SessionDownload)

    fun observeAllDownloads(): DownloadDataSourceFactory

    fun getDownloadsByState(state: SessionDownloadState): LiveData<List<SessionDownload>>

    fun getDownloadBySessionId(sessionId: String?): LiveData<SessionDownload?>

    suspend fun getDownloadsByStateOnce(state: SessionDownloadState): List<SessionDownload>

    suspend fun getDownloadBySessionIdOnce(sessionId: String?): SessionDownload?
}
