/*
 * Supplies Room with the statement that removes one OGTrackVariableInstance row: a DELETE keyed on
 * objectId, whose single parameter bind sets from the entity. If the entity's objectId is null,
 * the parameter becomes NULL, which no row's objectId can equal in SQL, so nothing is removed.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackVariableInstance

class TrackVariableInstanceDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGTrackVariableInstance>(database) {
    override fun createQuery(): String = "DELETE FROM `OGTrackVariableInstance` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGTrackVariableInstance) {
        val item: OGObject = entity as OGTrackVariableInstance
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
