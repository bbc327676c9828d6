/*
 * Deletes OGSyncRecord rows through Room, keyed on objectId: createQuery returns the
 * one-placeholder DELETE and bind supplies the entity's objectId. A null objectId is bound as
 * NULL, which SQL never matches, so the call then deletes no row.
 */
package app.data.session

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncRecord

class SyncRecordDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<OGSyncRecord>(database) {
    override fun createQuery(): String = "DELETE FROM `OGSyncRecord` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: OGSyncRecord) {
        val item: OGObject = entity as OGSyncRecord
        if (item.objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, item.objectId)
        }
    }
}
