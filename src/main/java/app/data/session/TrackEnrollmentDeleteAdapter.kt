/*
 * Room deletes OGTrackEnrollment rows through this adapter, matching on objectId, which bind
 * places into the only placeholder of createQuery's DELETE. When objectId is null, NULL is bound
 * instead; SQL treats that comparison as never true, so no enrollment is deleted.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.session.OGTrackEnrollment

class TrackEnrollmentDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGTrackEnrollment>(database) {
    override fun createQuery(): String = "DELETE FROM `OGTrackEnrollment` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGTrackEnrollment) {
        val item: OGObject = entity as OGTrackEnrollment
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
