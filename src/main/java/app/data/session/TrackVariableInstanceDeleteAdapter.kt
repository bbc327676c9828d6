package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackVariableInstance

/**
 * Deletes by objectId only; a row with a NULL objectId never matches `objectId = ?` and stays.
 */
class TrackVariableInstanceDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun c(): String = "DELETE FROM `OGTrackVariableInstance` WHERE `objectId` = ?"

    override fun e(statement: r2.f, entity: Any) {
        val item: OGObject = entity as OGTrackVariableInstance
        if (item.objectId == null) {
            statement.n0(1)
        } else {
            statement.p(1, item.objectId)
        }
    }
}
