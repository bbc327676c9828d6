/*
 * Gives Room the DELETE for one SessionDownload row, matched by sessionId, the same key the update
 * statement in SessionDownloadDaoImpl uses. bind fills the single parameter; a null sessionId
 * binds NULL and removes nothing.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.downloads.SessionDownload

class SessionDownloadDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<SessionDownload>(database) {
    override fun bind(statement: SupportSQLiteStatement, entity: SessionDownload) {
        val sessionId: String? = entity.sessionId
        if (sessionId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, sessionId)
        }
    }

    override fun createQuery(): String = "DELETE FROM `SessionDownload` WHERE `sessionId` = ?"
}
