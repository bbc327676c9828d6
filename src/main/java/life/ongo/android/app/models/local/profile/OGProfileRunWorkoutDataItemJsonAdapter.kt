/*
 * Converts OGProfileRunWorkoutDataItem objects to and from JSON, covering its own runWorkoutData
 * property plus twelve properties inherited from OGProfileTimelineItem. fromJson gathers
 * recognised keys into locals and tracks which nullable ones appeared. It then fills a
 * default-constructed item, so absent keys keep their defaults and explicit nulls overwrite them.
 * toJson writes all thirteen keys in a fixed order. Several JSON keys differ from property names:
 * "object" maps to runWorkoutData, "community" to communityId, "user" to userId and "_id" to
 * objectId.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.api.session.OGRunWorkoutData

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGProfileRunWorkoutDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<OGProfileRunWorkoutDataItem>() {
    /**
     * Indices follow this order, so "object" is 0 and "updatedAt" is 12, matching the when
     * branches in fromJson. Editing the list means renumbering those branches.
     */
    private val options = JsonReader.Options.of("object", "_isSeparator", "community", "date", "objRef", "objType", "user",
            "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * There is one adapter per distinct type and nullability, shared by every property of that
     * type; for example, nullableStringAdapter serves communityId, objRef and userId.
     */
    private val nullableOGRunWorkoutDataAdapter = moshi.adapter<OGRunWorkoutData?>(OGRunWorkoutData::class.java, emptySet(), "runWorkoutData")
    private val booleanAdapter = moshi.adapter<Boolean>(java.lang.Boolean.TYPE, emptySet(), "_isSeparator")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "communityId")
    /**
     * Also used for syncTime. date and syncTime accept JSON null, while createdAt and updatedAt,
     * read through zonedDateTimeAdapter, do not.
     */
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "date")
    private val nullableOGProfileTimelineTypeAdapter = moshi.adapter<OGProfileTimelineType?>(OGProfileTimelineType::class.java, emptySet(), "objType")
    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(java.lang.Boolean::class.java, emptySet(), "deleted")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "objectId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OGProfileRunWorkoutDataItem? {
        reader.beginObject()

        // Locals mirror JSON keys, not property names; _id and user are copied to objectId and
        // userId when the item is built.
        var runWorkoutData: OGRunWorkoutData? = null
        var _isSeparator: Boolean? = null
        var communityId: String? = null
        var date: ZonedDateTime? = null
        var objRef: String? = null
        var objType: OGProfileTimelineType? = null
        var user: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var _id: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        // Set flags exist only for nullable properties. _isSeparator, createdAt, _id and updatedAt
        // reject JSON null, so a null local after the loop already means the key was absent.
        var runWorkoutDataSet = 0
        var communityIdSet = 0
        var dateSet = 0
        var objRefSet = 0
        var objTypeSet = 0
        var userSet = 0
        var deletedSet = 0
        var hiddenSet = 0
        var syncTimeSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value. Extra keys like "foo" are discarded along with any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    runWorkoutData = nullableOGRunWorkoutDataAdapter.fromJson(reader)
                    runWorkoutDataSet = 1
                }
                1 -> {
                    // A JSON null for _isSeparator throws; the exception comes from
                    // Util.unexpectedNull, with property and key names that are identical here.
                    _isSeparator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isSeparator", "_isSeparator", reader)
                }
                2 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    communityIdSet = 1
                }
                3 -> {
                    date = nullableZonedDateTimeAdapter.fromJson(reader)
                    dateSet = 1
                }
                4 -> {
                    objRef = nullableStringAdapter.fromJson(reader)
                    objRefSet = 1
                }
                5 -> {
                    // An objType value is converted by whatever adapter Moshi supplies for
                    // OGProfileTimelineType. A JSON null is accepted and recorded through
                    // objTypeSet.
                    objType = nullableOGProfileTimelineTypeAdapter.fromJson(reader)
                    objTypeSet = 1
                }
                6 -> {
                    user = nullableStringAdapter.fromJson(reader)
                    userSet = 1
                }
                7 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                8 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                9 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                10 -> {
                    // Rejected nulls report the property as objectId while the JSON key is "_id",
                    // so the error names both.
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                11 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                12 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }

        // This must follow the loop so that the closing brace is consumed and the reader is
        // positioned after this object.
        reader.endObject()

        // Defaults come from the no-argument constructor; for example, runWorkoutData starts null,
        // so {} yields an item with every default intact.
        val res = OGProfileRunWorkoutDataItem()
        if (runWorkoutDataSet != 0) {
            res.runWorkoutData = runWorkoutData
        }
        // The elvis falls back to the constructor default only when the key was missing, because a
        // JSON null here would have thrown earlier.
        res._isSeparator = _isSeparator ?: res._isSeparator
        if (communityIdSet != 0) {
            res.communityId = communityId
        }
        if (dateSet != 0) {
            res.date = date
        }
        if (objRefSet != 0) {
            res.objRef = objRef
        }
        if (objTypeSet != 0) {
            res.objType = objType
        }
        // The JSON key "user" lands on userId. With {"user": null}, userSet is 1 and userId
        // becomes null.
        if (userSet != 0) {
            res.userId = user
        }
        res.createdAt = createdAt ?: res.createdAt
        if (deletedSet != 0) {
            res.deleted = deleted
        }
        if (hiddenSet != 0) {
            res.hidden = hidden
        }
        res.objectId = _id ?: res.objectId
        if (syncTimeSet != 0) {
            res.syncTime = syncTime
        }
        res.updatedAt = updatedAt ?: res.updatedAt
        return res
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OGProfileRunWorkoutDataItem?) {
        // Null input throws instead of emitting JSON null; wrap the adapter with nullSafe(), as
        // the message says, to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all thirteen keys in the same order as options. Nullable entries holding null are
        // emitted or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("object")
        nullableOGRunWorkoutDataAdapter.toJson(writer, value_.runWorkoutData)
        writer.name("_isSeparator")
        booleanAdapter.toJson(writer, value_._isSeparator)
        writer.name("community")
        nullableStringAdapter.toJson(writer, value_.communityId)
        writer.name("date")
        nullableZonedDateTimeAdapter.toJson(writer, value_.date)
        writer.name("objRef")
        nullableStringAdapter.toJson(writer, value_.objRef)
        writer.name("objType")
        nullableOGProfileTimelineTypeAdapter.toJson(writer, value_.objType)
        writer.name("user")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId is written under "_id" so that fromJson can read the output back into the same
        // property.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGProfileRunWorkoutDataItem)"
    }
}
