/*
 * Converts OGProfileCommunityPostItem to and from JSON objects with Moshi, mapping the JSON keys
 * "object", "community", "user" and "_id" onto post, communityId, userId and objectId, while every
 * other key keeps its property name. fromJson walks the object once and matches each key by its
 * position in options. It holds the values in locals and only then builds the item with its
 * no-argument constructor, so properties whose keys never appear keep their defaults. Values of
 * nested and typed properties go through adapters fetched from the Moshi instance when this
 * adapter is constructed, and toJson writes all thirteen keys in a fixed order.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import life.ongo.android.app.models.api.profile.OGProfileTimelineType

import org.threeten.bp.ZonedDateTime

class OGProfileCommunityPostItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGProfileCommunityPostItem>() {

    /**
     * The position of each name here is the number selectName returns and the when branch in
     * fromJson switches on, so inserting or reordering a name shifts every branch after it; for
     * example "_id" is index 10 and lands in the branch that fills objectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object", "_isSeparator",
            "community", "date", "objRef", "objType", "user", "createdAt", "deleted", "hidden",
            "_id", "syncTime", "updatedAt")

    /**
     * Delegate adapters are looked up once per adapter instance and some are shared:
     * nullableStringAdapter reads community, objRef and user, and nullableZonedDateTimeAdapter
     * reads date and syncTime.
     */
    private val nullableOGProfileCommunityPostAdapter: JsonAdapter<OGProfileCommunityPost?> =
            moshi.adapter(OGProfileCommunityPost::class.java, emptySet(), "post")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "_isSeparator")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "communityId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")

    private val nullableOGProfileTimelineTypeAdapter: JsonAdapter<OGProfileTimelineType?> =
            moshi.adapter(OGProfileTimelineType::class.java, emptySet(), "objType")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * Requested with javaObjectType so the boxed Boolean adapter is used and deleted and hidden
     * can hold null, unlike the booleanAdapter that reads _isSeparator.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "objectId")

    override fun toString(): String = "GeneratedJsonAdapter(OGProfileCommunityPostItem)"

    /**
     * Reads one JSON object into a new item. Each key only overwrites its local, so a repeated key
     * keeps its last value, and malformed input ends in the exception thrown by the reader or a
     * delegate adapter.
     */
    override fun fromJson(reader: JsonReader): OGProfileCommunityPostItem {
        var post: OGProfileCommunityPost? = null
        var _isSeparator: Boolean? = null
        var communityId: String? = null
        var date: ZonedDateTime? = null
        var objRef: String? = null
        var objType: OGProfileTimelineType? = null
        var userId: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Nullable properties are only assigned when present, so absent ones keep their defaults
        var post_set = false
        var communityId_set = false
        var date_set = false
        var objRef_set = false
        var objType_set = false
        var userId_set = false
        var deleted_set = false
        var hidden_set = false
        var syncTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    post = nullableOGProfileCommunityPostAdapter.fromJson(reader)
                    post_set = true
                }
                // _isSeparator, createdAt, _id and updatedAt are non-nullable: a JSON null throws
                // through unexpectedNull, while an absent key leaves the constructor default in
                // place through the elvis assignments below.
                1 -> {
                    _isSeparator = booleanAdapter.fromJson(reader)
                    if (_isSeparator == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("_isSeparator",
                                "_isSeparator", reader)
                    }
                }
                2 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    communityId_set = true
                }
                3 -> {
                    date = nullableZonedDateTimeAdapter.fromJson(reader)
                    date_set = true
                }
                4 -> {
                    objRef = nullableStringAdapter.fromJson(reader)
                    objRef_set = true
                }
                5 -> {
                    objType = nullableOGProfileTimelineTypeAdapter.fromJson(reader)
                    objType_set = true
                }
                6 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userId_set = true
                }
                7 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("createdAt",
                                "createdAt", reader)
                    }
                }
                8 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deleted_set = true
                }
                9 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hidden_set = true
                }
                10 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("objectId", "_id",
                                reader)
                    }
                }
                11 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTime_set = true
                }
                12 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("updatedAt",
                                "updatedAt", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1 for a name not in options; the name and its whole
                    // value, nested objects included, are skipped so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are applied only after the whole object is read. For example {"community":
        // null, "hidden": true} sets communityId to null and hidden to true through the _set
        // flags, and leaves every other property, post included, at its constructor default.
        val result = OGProfileCommunityPostItem()
        if (post_set) {
            result.post = post
        }
        // A non-null field falls back to the value already on result when its key was missing; no
        // flag is needed because a null local can only mean the key was absent.
        result._isSeparator = _isSeparator ?: result._isSeparator
        if (communityId_set) {
            result.communityId = communityId
        }
        if (date_set) {
            result.date = date
        }
        if (objRef_set) {
            result.objRef = objRef
        }
        if (objType_set) {
            result.objType = objType
        }
        if (userId_set) {
            result.userId = userId
        }
        result.createdAt = createdAt ?: result.createdAt
        if (deleted_set) {
            result.deleted = deleted
        }
        if (hidden_set) {
            result.hidden = hidden
        }
        result.objectId = objectId ?: result.objectId
        if (syncTime_set) {
            result.syncTime = syncTime
        }
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * Writes every property under its JSON key in the same order as options, nulls included;
     * whether null entries reach the output depends on the writer's serializeNulls setting. A null
     * item is rejected, so callers that need to write nulls wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGProfileCommunityPostItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        nullableOGProfileCommunityPostAdapter.toJson(writer, value_.post)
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
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
