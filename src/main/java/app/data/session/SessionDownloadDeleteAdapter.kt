package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.downloads.SessionDownload

/**
 * Keyed by sessionId, not objectId; a row with a NULL sessionId can never match `sessionId = ?`.
 */
class SessionDownloadDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun e(statement: r2.f, entity: Any) {
        val sessionId: String? = (entity as SessionDownload).sessionId
        if (sessionId == null) {
            statement.n0(1)
        } else {
            statement.p(1, sessionId)
        }
    }

    override fun c(): String = "DELETE FROM `SessionDownload` WHERE `sessionId` = ?"
}
