/*
 * Removes OGSessionComplete rows for Room, one entity per bind: the entity's objectId fills the
 * single placeholder of the DELETE from createQuery. When objectId is null the parameter is bound
 * as NULL, and because SQL never finds NULL equal to a value, no row is removed.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGSessionComplete

class SessionCompleteDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGSessionComplete>(database) {
    override fun createQuery(): String = "DELETE FROM `OGSessionComplete` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGSessionComplete) {
        val item: OGObject = entity as OGSessionComplete
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
