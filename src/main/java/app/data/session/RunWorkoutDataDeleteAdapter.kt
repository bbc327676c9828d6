/*
 * Tells Room how to delete one OGRunWorkoutData row: createQuery gives a DELETE keyed on objectId
 * and bind fills its only parameter from the entity. An entity whose objectId is null binds NULL,
 * which matches no row, so nothing is deleted.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGRunWorkoutData

class RunWorkoutDataDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGRunWorkoutData>(database) {
    override fun createQuery(): String = "DELETE FROM `OGRunWorkoutData` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGRunWorkoutData) {
        val item: OGObject = entity as OGRunWorkoutData
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
