package app.data.session

import androidx.room.RoomDatabase
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackEnrollment

/**
 * Rows whose objectId column is NULL can never be removed here, because `objectId = ?` never
 * matches NULL.
 */
class TrackEnrollmentDeleteAdapter(database: RoomDatabase) : androidx.room.j_2(database, 0) {
    override fun c(): String = "DELETE FROM `OGTrackEnrollment` WHERE `objectId` = ?"

    override fun e(statement: r2.f, entity: Any) {
        val item: OGObject = entity as OGTrackEnrollment
        if (item.objectId == null) {
            statement.n0(1)
        } else {
            statement.p(1, item.objectId)
        }
    }
}
