/*
 * Implements SessionDownloadDao on Room: statement adapters write SessionDownload rows, and cursor
 * code reads them back. Writes run through CoroutinesRoom.execute inside an explicit transaction.
 * LiveData reads come from the database's invalidation tracker, so they run again whenever the
 * sessiondownload table is written. The Once reads run a single query and then release their
 * statement. The write adapters and the readers must agree on how columns are encoded: isSingle as
 * 1 or 0, state as its id, and downloadDate as the string produced by the shared Converters
 * instance.
 */
package app.data.session

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import converters.Converters
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import java.util.concurrent.Callable

class SessionDownloadDaoImpl(
    @JvmField val __db: RoomDatabase
) : SessionDownloadDao {
    /**
     * The order of the bind calls follows the eight placeholders of createQuery, index 1 to 8, so
     * adding a column means changing both together.
     */
    @JvmField
    val __insertAdapterOfSessionDownload: EntityInsertionAdapter<SessionDownload> = object : EntityInsertionAdapter<SessionDownload>(__db) {
        // INSERT OR REPLACE means that a conflict on a unique key replaces the existing row rather
        // than failing, so inserting the same download again overwrites it.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `SessionDownload` (`sessionId`,`isSingle`,`coverUrl`,`title`,`state`,`progress`,`sessionFileSize`,`downloadDate`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SessionDownload) {
            val download = entity
            val _tmpSessionId: String? = download.sessionId
            if (_tmpSessionId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _tmpSessionId)
            }
            // SQLite has no boolean type, so isSingle is stored as 1 or 0, and the reader turns
            // any non-zero value back into true.
            statement.bindLong(2, if (download.isSingle) 1L else 0L)
            val _tmpCoverUrl: String? = download.coverUrl
            if (_tmpCoverUrl == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpCoverUrl)
            }
            val _tmpTitle: String? = download.title
            if (_tmpTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpTitle)
            }
            statement.bindLong(5, download.state.id.toLong())
            statement.bindDouble(6, download.progress)
            val _tmpSessionFileSize: Long? = download.sessionFileSize
            if (_tmpSessionFileSize == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpSessionFileSize)
            }
            // converter is declared below the adapters, but bind only runs after construction has
            // finished, so converter is set by then. Reading it in an adapter's initializer
            // instead would find it unset.
            val _tmpDownloadDate: String? = converter.fromZonedDateTime(download.downloadDate)
            if (_tmpDownloadDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmpDownloadDate)
            }
        }
    }

    @JvmField
    val __updateAdapterOfSessionDownload: EntityDeletionOrUpdateAdapter<SessionDownload> = object : EntityDeletionOrUpdateAdapter<SessionDownload>(__db) {
        // The entity's own sessionId is bound twice, once as the new value and once as the WHERE
        // key. An update therefore rewrites the row with that key and cannot change a row's
        // sessionId. If no row matches, nothing changes and no error is raised.
        override fun createQuery(): String = "UPDATE OR ABORT `SessionDownload` SET `sessionId` = ?,`isSingle` = ?,`coverUrl` = ?,`title` = ?,`state` = ?,`progress` = ?,`sessionFileSize` = ?,`downloadDate` = ? WHERE `sessionId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: SessionDownload) {
            val download = entity
            val _tmpSessionId: String? = download.sessionId
            if (_tmpSessionId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _tmpSessionId)
            }
            statement.bindLong(2, if (download.isSingle) 1L else 0L)
            val _tmpCoverUrl: String? = download.coverUrl
            if (_tmpCoverUrl == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpCoverUrl)
            }
            val _tmpTitle: String? = download.title
            if (_tmpTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpTitle)
            }
            statement.bindLong(5, download.state.id.toLong())
            statement.bindDouble(6, download.progress)
            val _tmpSessionFileSize: Long? = download.sessionFileSize
            if (_tmpSessionFileSize == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpSessionFileSize)
            }
            val _tmpDownloadDate: String? = converter.fromZonedDateTime(download.downloadDate)
            if (_tmpDownloadDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmpDownloadDate)
            }
            val _tmpSessionId_1: String? = download.sessionId
            if (_tmpSessionId_1 == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmpSessionId_1)
            }
        }
    }

    /**
     * Deletes match on sessionId alone; every other field of the passed entity is ignored.
     */
    @JvmField
    val __deleteAdapterOfSessionDownload: SessionDownloadDeleteAdapter = SessionDownloadDeleteAdapter(__db)

    /**
     * Shared by both write adapters and getDownloadsByStateOnce, so dates are formatted and parsed
     * the same way.
     */
    @JvmField
    val converter: Converters = Converters()

    override suspend fun insertDownload(download: SessionDownload) {
        // Passing true runs the block on Room's transaction executor. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // insert back.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertAdapterOfSessionDownload.insert(download)
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun updateDownload(download: SessionDownload) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // handle returns the number of rows changed, and that count is dropped here, so
                // updating a download that is not stored fails silently.
                __updateAdapterOfSessionDownload.handle(download)
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteDownload(download: SessionDownload) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // As with update, deleting a row that does not exist is not an error and leaves
                // the table unchanged.
                __deleteAdapterOfSessionDownload.handle(download)
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun observeAllDownloads(): DownloadDataSourceFactory {
        // Newest downloadDate comes first. This method neither runs nor releases the statement;
        // both are left to DownloadDataSourceFactory, which receives this DAO together with the
        // statement.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload ORDER BY downloadDate DESC", 0)
        return DownloadDataSourceFactory(this, _statement)
    }

    override fun getDownloadsByState(state: SessionDownloadState): LiveData<List<SessionDownload>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC", 1)
        _statement.bindLong(1, state.id.toLong())
        // The LiveData runs DownloadListCallable again whenever the invalidation tracker reports a
        // write to sessiondownload, such as one of this DAO's inserts, so observers see state
        // changes without polling. false means the query runs outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("sessiondownload"), false, DownloadListCallable(this, _statement))
    }

    override fun getDownloadBySessionId(sessionId: String?): LiveData<SessionDownload?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1", 1)
        // A null sessionId binds NULL, and sessionId = NULL is never true in SQL, so the query
        // finds no row and the mapped LiveData yields null.
        if (sessionId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, sessionId)
        }
        // DownloadFirstCallable releases its statement after one run, so the live query, which runs
        // again on every change, reads through the list callable and keeps the first row.
        return __db.invalidationTracker.createLiveData(arrayOf("sessiondownload"), false, DownloadListCallable(this, _statement)).map { it.firstOrNull() }
    }

    override suspend fun getDownloadsByStateOnce(state: SessionDownloadState): List<SessionDownload> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC", 1)
        _statement.bindLong(1, state.id.toLong())
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are looked up by name once per run, before the loop.
                // getColumnIndexOrThrow throws if a column is missing, so a schema rename fails
                // here instead of reading the wrong column.
                val _columnIndexOfSessionId = getColumnIndexOrThrow(_cursor, "sessionId")
                val _columnIndexOfIsSingle = getColumnIndexOrThrow(_cursor, "isSingle")
                val _columnIndexOfCoverUrl = getColumnIndexOrThrow(_cursor, "coverUrl")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                val _columnIndexOfState = getColumnIndexOrThrow(_cursor, "state")
                val _columnIndexOfProgress = getColumnIndexOrThrow(_cursor, "progress")
                val _columnIndexOfSessionFileSize = getColumnIndexOrThrow(_cursor, "sessionFileSize")
                val _columnIndexOfDownloadDate = getColumnIndexOrThrow(_cursor, "downloadDate")
                // The list is sized to the row count, so a state with no rows yields an empty
                // list, never null.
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
                    val _tmpDownloadDate = converter.toZonedDateTime(_tmpText)
                    // sessionId, title and downloadDate are asserted non-null. A row with NULL in
                    // any of them throws NullPointerException and fails the whole read, while
                    // coverUrl and sessionFileSize may stay null.
                    _result.add(SessionDownload(_tmpSessionId!!, _tmpIsSingle, _tmpCoverUrl, _tmpTitle!!, _tmpState, _tmpProgress, _tmpSessionFileSize, _tmpDownloadDate!!))
                }
                _result
            } finally {
                // The finally block runs on success and on failure alike. Releasing the statement
                // returns it to Room's shared pool, so each call acquires a fresh statement and
                // must not touch it afterwards.
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun getDownloadBySessionIdOnce(sessionId: String?): SessionDownload? {
        // As in getDownloadBySessionId, a null id binds NULL and matches no row.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1", 1)
        if (sessionId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, sessionId)
        }
        val _cancellationSignal = CancellationSignal()
        // Only one run is needed here, so the statement goes to DownloadFirstCallable rather than
        // the list callable.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, DownloadFirstCallable(this, _statement))
    }
}
