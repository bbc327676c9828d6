/*
 * Deletes OGActivityLog rows by objectId for Room: createQuery supplies a one-parameter DELETE,
 * and bind fills that parameter from each entity. A null objectId binds NULL, and since NULL never
 * equals anything in SQL, such an entity deletes nothing.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGActivityLog

class ActivityLogDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGActivityLog>(database) {
    override fun createQuery(): String = "DELETE FROM `OGActivityLog` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGActivityLog) {
        val item: OGObject = entity as OGActivityLog
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
