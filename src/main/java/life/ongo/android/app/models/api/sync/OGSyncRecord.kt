/*
 * Describes one change to a local object: its owner, type string, id, kind of change and recording
 * time, plus the object itself. Moshi generates the JSON adapter, which renames ownerId to owner
 * and localObj to object.
 */
package life.ongo.android.app.models.api.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class OGSyncRecord : OGObject() {
    companion object {
        /**
         * The type comes from the object's runtime class through OGSyncTypeLookup, and change
         * defaults to create. objRef copies the object's current objectId, so a null id gives a
         * record that deleteSyncRecordObject rejects.
         */
        fun generateSyncRecord(ogObject: OGObject, changeType: String = CHANGE_TYPE_CREATE): OGSyncRecord {
            val syncRecord = OGSyncRecord()
            syncRecord.ownerId = OGUser.currentUserId
            syncRecord.change = changeType
            syncRecord.objType = OGSyncTypeLookup.from(ogObject::class).value
            syncRecord.recordDate = ZonedDateTime.now()
            syncRecord.objRef = ogObject.objectId
            syncRecord.localObj = ogObject
            return syncRecord
        }

        const val CHANGE_TYPE_CREATE = "create"
        const val CHANGE_TYPE_DELETE = "delete"
        const val CHANGE_TYPE_MODIFY = "modify"
    }

    @Json(name = "owner")
    var ownerId: String? = null
    var objType: String? = null
    var objRef: String? = null
    var localObjRef: String? = null
    @Json(name = "object")
    var localObj: OGObject? = null
    var change: String? = null
    var recordDate: ZonedDateTime? = null
    var source: String? = null

    /**
     * Prints the type and the reference, for example "null: null" when both are unset.
     */
    override fun toString(): String {
        return "${this.objType}: ${this.objRef}"
    }
}
