package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackComplete

/**
 * Deletes by objectId only; rows with a NULL objectId never match `objectId = ?` in SQL.
 */
class TrackCompleteDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun c(): String = "DELETE FROM `OGTrackComplete` WHERE `objectId` = ?"

    override fun e(statement: r2.f, entity: Any) {
        val item: OGObject = entity as OGTrackComplete
        if (item.objectId == null) {
            statement.n0(1)
        } else {
            statement.p(1, item.objectId)
        }
    }
}
