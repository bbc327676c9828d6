/*
 * Builds Room's delete for OGTrackComplete: the DELETE from createQuery has one placeholder, which
 * bind fills with the entity's objectId. An entity whose objectId is null binds NULL, and because
 * NULL equals nothing in SQL, the statement removes nothing.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackComplete

class TrackCompleteDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGTrackComplete>(database) {
    override fun createQuery(): String = "DELETE FROM `OGTrackComplete` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGTrackComplete) {
        val item: OGObject = entity as OGTrackComplete
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
