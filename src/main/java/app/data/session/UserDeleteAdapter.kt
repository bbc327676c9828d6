/*
 * Deletes OGUser rows by objectId: createQuery returns a DELETE with one placeholder, and bind
 * copies each user's objectId into it. A user with a null objectId binds NULL, which SQL never
 * equals, so no row is deleted.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

class UserDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGUser>(database) {
    override fun createQuery(): String = "DELETE FROM `OGUser` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGUser) {
        val item: OGObject = entity as OGUser
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
