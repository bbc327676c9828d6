/*
 * Reads and writes OGSyncRecord as a JSON object with Moshi, mapping wire keys onto record
 * properties: "object" goes to localObj, "owner" to ownerId and "_id" to objectId. Each value type
 * has a delegate adapter, built once in the constructor and shared by both directions. fromJson
 * holds every recognised field in a local, then copies them onto a fresh OGSyncRecord, so the
 * record's own defaults survive for fields the JSON leaves out. toJson writes every property under
 * its wire key in a fixed order.
 */
package life.ongo.android.app.models.api.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.common.OGObject
import org.threeten.bp.ZonedDateTime

class OGSyncRecordJsonAdapter(moshi: Moshi) : JsonAdapter<OGSyncRecord>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * rely on that order, so reordering or inserting a name shifts the meaning of every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("change", "object",
            "localObjRef", "objRef", "objType", "owner", "recordDate", "source", "createdAt",
            "deleted", "hidden", "_id", "syncTime", "updatedAt")
    /**
     * The nullable and non-null adapters for one type are requested with the same Java type, so
     * non-null is enforced only by the explicit null checks in fromJson; the last argument is just
     * the property name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "change")
    private val nullableOGObjectAdapter: JsonAdapter<OGObject?> = moshi.adapter(OGObject::class.java,
            emptySet(), "localObj")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "recordDate")
    /**
     * Used for createdAt and updatedAt, where a JSON null makes fromJson throw.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")
    /**
     * Used only for "_id", where a JSON null makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")
    /**
     * Each optional field has a flag that is set to 1 whenever its key appears, even with a JSON
     * null, so an explicit null overwrites the record default while an absent key leaves it alone;
     * for example {"change": null} sets result.change to null, but {} keeps whatever
     * OGSyncRecord() assigned.
     */
    override fun fromJson(reader: JsonReader): OGSyncRecord {
        reader.beginObject()
        var change: String? = null
        var changeSet = 0
        var localObj: OGObject? = null
        var localObjSet = 0
        var localObjRef: String? = null
        var localObjRefSet = 0
        var objRef: String? = null
        var objRefSet = 0
        var objType: String? = null
        var objTypeSet = 0
        var owner: String? = null
        var ownerSet = 0
        var recordDate: ZonedDateTime? = null
        var recordDateSet = 0
        var source: String? = null
        var sourceSet = 0
        // createdAt, objectId and updatedAt need no flag, because they reject null on read and so
        // a non-null local already means the key was present.
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet = 0
        var hidden: Boolean? = null
        var hiddenSet = 0
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet = 0
        var updatedAt: ZonedDateTime? = null
        while (reader.hasNext()) {
            // A duplicate key is simply read again and the later value wins, since each branch
            // only reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    change = nullableStringAdapter.fromJson(reader)
                    changeSet = 1
                }
                1 -> {
                    localObj = nullableOGObjectAdapter.fromJson(reader)
                    localObjSet = 1
                }
                2 -> {
                    localObjRef = nullableStringAdapter.fromJson(reader)
                    localObjRefSet = 1
                }
                3 -> {
                    objRef = nullableStringAdapter.fromJson(reader)
                    objRefSet = 1
                }
                4 -> {
                    objType = nullableStringAdapter.fromJson(reader)
                    objTypeSet = 1
                }
                5 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = 1
                }
                6 -> {
                    recordDate = nullableZonedDateTimeAdapter.fromJson(reader)
                    recordDateSet = 1
                }
                7 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    sourceSet = 1
                }
                8 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    // A createdAt that is present but null fails the whole read with a
                    // JsonDataException naming the property and key, while a missing createdAt
                    // does not throw.
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                9 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                10 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                11 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                12 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                13 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so unrecognised
                    // fields are ignored instead of breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The record is created only after the whole object is consumed, and its no-argument
        // constructor supplies every value the JSON did not set.
        val result = OGSyncRecord()
        if (changeSet != 0) {
            result.change = change
        }
        if (localObjSet != 0) {
            result.localObj = localObj
        }
        if (localObjRefSet != 0) {
            result.localObjRef = localObjRef
        }
        if (objRefSet != 0) {
            result.objRef = objRef
        }
        if (objTypeSet != 0) {
            result.objType = objType
        }
        if (ownerSet != 0) {
            result.ownerId = owner
        }
        if (recordDateSet != 0) {
            result.recordDate = recordDate
        }
        if (sourceSet != 0) {
            result.source = source
        }
        // The Elvis keeps the constructor default when the key was absent, which is the only way
        // this local can still be null.
        result.createdAt = createdAt ?: result.createdAt
        if (deletedSet != 0) {
            result.deleted = deleted
        }
        if (hiddenSet != 0) {
            result.hidden = hidden
        }
        result.objectId = objectId ?: result.objectId
        if (syncTimeSet != 0) {
            result.syncTime = syncTime
        }
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * Writes all fourteen keys in option order whatever their values; whether null-valued keys
     * actually appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OGSyncRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("change")
        nullableStringAdapter.toJson(writer, value.change)
        writer.name("object")
        nullableOGObjectAdapter.toJson(writer, value.localObj)
        writer.name("localObjRef")
        nullableStringAdapter.toJson(writer, value.localObjRef)
        writer.name("objRef")
        nullableStringAdapter.toJson(writer, value.objRef)
        writer.name("objType")
        nullableStringAdapter.toJson(writer, value.objType)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value.ownerId)
        writer.name("recordDate")
        nullableZonedDateTimeAdapter.toJson(writer, value.recordDate)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * The 35-character capacity covers the fixed 34-character label
     * "GeneratedJsonAdapter(OGSyncRecord)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OGSyncRecord").append(')') }
}
