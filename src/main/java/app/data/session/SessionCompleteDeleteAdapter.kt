package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGSessionComplete

/**
 * Deletes by objectId only; a row with a NULL objectId never matches `objectId = ?` and stays.
 */
class SessionCompleteDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun c(): String = "DELETE FROM `OGSessionComplete` WHERE `objectId` = ?"

    override fun e(statement: r2.f, entity: Any) {
        val item: OGObject = entity as OGSessionComplete
        if (item.objectId == null) {
            statement.n0(1)
        } else {
            statement.p(1, item.objectId)
        }
    }
}
