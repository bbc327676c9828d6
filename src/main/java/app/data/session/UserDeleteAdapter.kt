package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

/**
 * Deletes an OGUser by objectId; any other entity type throws ClassCastException at the cast.
 */
class UserDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun c(): String = "DELETE FROM `OGUser` WHERE `objectId` = ?"

    override fun e(statement: r2.f, entity: Any) {
        val item: OGObject = entity as OGUser
        if (item.objectId == null) {
            statement.n0(1)
        } else {
            statement.p(1, item.objectId)
        }
    }
}
