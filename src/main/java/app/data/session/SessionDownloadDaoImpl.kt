package app.data.session

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.c0_2
import androidx.room.e0_2
import androidx.room.g_2
import androidx.room.j_2
import db.Converters
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import java.util.concurrent.Callable

class SessionDownloadDaoImpl(
    @JvmField val __db: RoomDatabase
) : SessionDownloadDao {
    @JvmField
    val __insertAdapterOfSessionDownload: j_2 = object : j_2(__db, 1) {
        // INSERT OR REPLACE: on a uniqueness conflict the existing row is deleted and this one
        // written, so the insert does not fail.
        override fun c(): String = "INSERT OR REPLACE INTO `SessionDownload` (`sessionId`,`isSingle`,`coverUrl`,`title`,`state`,`progress`,`sessionFileSize`,`downloadDate`) VALUES (?,?,?,?,?,?,?,?)"

        // Parameter indices are 1-based and follow the column list in c(); adding or reordering a
        // column means renumbering every bind here and in the update adapter.
        override fun e(statement: r2.f, entity: Any) {
            val download = entity as SessionDownload
            val _tmpSessionId: String? = download.sessionId
            if (_tmpSessionId == null) {
                statement.n0(1)
            } else {
                statement.p(1, _tmpSessionId)
            }
            // SQLite has no boolean type, so isSingle is stored as 1 or 0 and read back as true
            // when non-zero.
            statement.J(2, if (download.isSingle) 1L else 0L)
            val _tmpCoverUrl: String? = download.coverUrl
            if (_tmpCoverUrl == null) {
                statement.n0(3)
            } else {
                statement.p(3, _tmpCoverUrl)
            }
            val _tmpTitle: String? = download.title
            if (_tmpTitle == null) {
                statement.n0(4)
            } else {
                statement.p(4, _tmpTitle)
            }
            statement.J(5, download.state.id.toLong())
            statement.v(6, download.progress)
            val _tmpSessionFileSize: Long? = download.sessionFileSize
            if (_tmpSessionFileSize == null) {
                statement.n0(7)
            } else {
                statement.J(7, _tmpSessionFileSize)
            }
            // downloadDate is stored as the converter's text, and the ORDER BY downloadDate
            // queries sort that text, so they are chronological only if that format sorts
            // chronologically.
            val _tmpDownloadDate: String? = __converter.fromZonedDateTime(download.downloadDate)
            if (_tmpDownloadDate == null) {
                statement.n0(8)
            } else {
                statement.p(8, _tmpDownloadDate)
            }
        }
    }

    @JvmField
    val __updateAdapterOfSessionDownload: j_2 = object : j_2(__db, 0) {
        // UPDATE OR ABORT: a constraint violation aborts this statement and leaves the row as it
        // was; when no row has this sessionId, nothing is updated.
        override fun c(): String = "UPDATE OR ABORT `SessionDownload` SET `sessionId` = ?,`isSingle` = ?,`coverUrl` = ?,`title` = ?,`state` = ?,`progress` = ?,`sessionFileSize` = ?,`downloadDate` = ? WHERE `sessionId` = ?"

        override fun e(statement: r2.f, entity: Any) {
            val download = entity as SessionDownload
            val _tmpSessionId: String? = download.sessionId
            if (_tmpSessionId == null) {
                statement.n0(1)
            } else {
                statement.p(1, _tmpSessionId)
            }
            statement.J(2, if (download.isSingle) 1L else 0L)
            val _tmpCoverUrl: String? = download.coverUrl
            if (_tmpCoverUrl == null) {
                statement.n0(3)
            } else {
                statement.p(3, _tmpCoverUrl)
            }
            val _tmpTitle: String? = download.title
            if (_tmpTitle == null) {
                statement.n0(4)
            } else {
                statement.p(4, _tmpTitle)
            }
            statement.J(5, download.state.id.toLong())
            statement.v(6, download.progress)
            val _tmpSessionFileSize: Long? = download.sessionFileSize
            if (_tmpSessionFileSize == null) {
                statement.n0(7)
            } else {
                statement.J(7, _tmpSessionFileSize)
            }
            val _tmpDownloadDate: String? = __converter.fromZonedDateTime(download.downloadDate)
            if (_tmpDownloadDate == null) {
                statement.n0(8)
            } else {
                statement.p(8, _tmpDownloadDate)
            }
            // Parameter 9 is the WHERE key and reads the same sessionId as parameter 1, so this
            // update cannot change a row's sessionId.
            val _tmpSessionId_1: String? = download.sessionId
            if (_tmpSessionId_1 == null) {
                statement.n0(9)
            } else {
                statement.p(9, _tmpSessionId_1)
            }
        }
    }

    @JvmField
    val __deleteAdapterOfSessionDownload: SessionDownloadDeleteAdapter = SessionDownloadDeleteAdapter(__db)

    /**
     * Declared after the adapters, which only read it while binding, after construction has
     * finished.
     */
    @JvmField
    val __converter: Converters = Converters()

    override suspend fun insertDownload(download: SessionDownload) {
        g_2.b(__db, Callable {
            __db.c()
            // The finally pairs l() with c() on every path; q() is reached only when the write did
            // not throw.
            try {
                __insertAdapterOfSessionDownload.g(download)
                __db.q()
                Unit
            } finally {
                __db.l()
            }
        })
    }

    override suspend fun updateDownload(download: SessionDownload) {
        g_2.b(__db, Callable {
            __db.c()
            try {
                __updateAdapterOfSessionDownload.f(download)
                __db.q()
                Unit
            } finally {
                __db.l()
            }
        })
    }

    override suspend fun deleteDownload(download: SessionDownload) {
        g_2.b(__db, Callable {
            __db.c()
            try {
                __deleteAdapterOfSessionDownload.f(download)
                __db.q()
                Unit
            } finally {
                __db.l()
            }
        })
    }

    override fun observeAllDownloads(): SessionDownloadListSource {
        // The first argument matches the number of `?` placeholders in the query: 0 here, 1 in the
        // filtered queries.
        val _statement = c0_2.e(0, "SELECT * FROM sessiondownload ORDER BY downloadDate DESC")
        return SessionDownloadListSource(this, _statement)
    }

    override fun getDownloadsByState(state: SessionDownloadState): e0_2<*> {
        val _statement = c0_2.e(1, "SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC")
        _statement.J(1, state.id.toLong())
        return __db.e.b(arrayOf("sessiondownload"), DownloadsByStateCallable(this, _statement))
    }

    override fun getDownloadBySessionId(sessionId: String?): e0_2<*> {
        val _statement = c0_2.e(1, "SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1")
        // A row whose sessionId is NULL is never returned, since `sessionId = ?` never matches
        // NULL.
        if (sessionId == null) {
            _statement.n0(1)
        } else {
            _statement.p(1, sessionId)
        }
        return __db.e.b(arrayOf("sessiondownload"), DownloadBySessionIdCallable(this, _statement))
    }

    override suspend fun getDownloadsByStateOnce(state: SessionDownloadState): List<SessionDownload> {
        // Under DESC, rows with a NULL downloadDate come last, because SQLite orders NULL below
        // every other value.
        val _statement = c0_2.e(1, "SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC")
        _statement.J(1, state.id.toLong())
        val _cancellationSignal = CancellationSignal()
        return g_2.a(__db, _cancellationSignal, Callable {
            val _cursor: Cursor = androidx.compose.foundation.gestures.s.R(__db, _statement, false)
            try {
                // Column indices are resolved by name once, before the loop, so the column order
                // of SELECT * does not matter.
                val _columnIndexOfSessionId = ad.a_2.w(_cursor, "sessionId")
                val _columnIndexOfIsSingle = ad.a_2.w(_cursor, "isSingle")
                val _columnIndexOfCoverUrl = ad.a_2.w(_cursor, "coverUrl")
                val _columnIndexOfTitle = ad.a_2.w(_cursor, "title")
                val _columnIndexOfState = ad.a_2.w(_cursor, "state")
                val _columnIndexOfProgress = ad.a_2.w(_cursor, "progress")
                val _columnIndexOfSessionFileSize = ad.a_2.w(_cursor, "sessionFileSize")
                val _columnIndexOfDownloadDate = ad.a_2.w(_cursor, "downloadDate")
                // Sized to the cursor's row count so the list does not have to grow while rows are
                // added.
                val _result = ArrayList<SessionDownload>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpSessionId: String?
                    if (_cursor.isNull(_columnIndexOfSessionId)) {
                        _tmpSessionId = null
                    } else {
                        _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
                    }
                    val _tmpIsSingle: Boolean = _cursor.getInt(_columnIndexOfIsSingle) != 0
                    val _tmpCoverUrl: String?
                    if (_cursor.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _cursor.getString(_columnIndexOfCoverUrl)
                    }
                    val _tmpTitle: String?
                    if (_cursor.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _cursor.getString(_columnIndexOfTitle)
                    }
                    val _tmpState = Converters.toDownloadState(_cursor.getInt(_columnIndexOfState))
                    val _tmpProgress: Double = _cursor.getDouble(_columnIndexOfProgress)
                    // Checked with isNull first so a missing size stays null instead of being read
                    // as a number.
                    val _tmpSessionFileSize: Long?
                    if (_cursor.isNull(_columnIndexOfSessionFileSize)) {
                        _tmpSessionFileSize = null
                    } else {
                        _tmpSessionFileSize = _cursor.getLong(_columnIndexOfSessionFileSize)
                    }
                    val _tmpText: String?
                    if (_cursor.isNull(_columnIndexOfDownloadDate)) {
                        _tmpText = null
                    } else {
                        _tmpText = _cursor.getString(_columnIndexOfDownloadDate)
                    }
                    val _tmpDownloadDate = __converter.toZonedDateTime(_tmpText)
                    _result.add(SessionDownload(_tmpSessionId, _tmpIsSingle, _tmpCoverUrl, _tmpTitle, _tmpState, _tmpProgress, _tmpSessionFileSize, _tmpDownloadDate))
                }
                _result
            } finally {
                // Runs even when mapping a row throws, so the cursor is closed on every path.
                _cursor.close()
                _statement.u()
            }
        })
    }

    override suspend fun getDownloadBySessionIdOnce(sessionId: String?): SessionDownload? {
        // LIMIT 1: at most one row is read, even if several rows share this sessionId.
        val _statement = c0_2.e(1, "SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1")
        if (sessionId == null) {
            _statement.n0(1)
        } else {
            _statement.p(1, sessionId)
        }
        val _cancellationSignal = CancellationSignal()
        return g_2.a(__db, _cancellationSignal, DownloadBySessionIdOnceCallable(this, _statement))
    }
}
