/*
 * Converts between JSON objects and OGProfileCommunityCommentItem instances with Moshi, renaming
 * several keys on the way: "object" holds the comment, "community" the community id, "user" the
 * user id and "_id" the object id. Reading starts from a no-arg instance and overwrites only the
 * properties whose keys were present, so absent keys keep the class's own defaults. The nested
 * comment, dates, timeline type and booleans are delegated to adapters taken once from the Moshi
 * instance given to the constructor. Writing emits the same thirteen keys, in the same order, that
 * reading accepts.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import org.threeten.bp.ZonedDateTime

class OGProfileCommunityCommentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGProfileCommunityCommentItem>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson: index 0 is "object", 10 is "_id" and 12 is "updatedAt".
     * Adding a key means appending it here and adding a branch with the next number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object", "_isSeparator",
        "community", "date", "objRef", "objType", "user", "createdAt", "deleted", "hidden", "_id",
        "syncTime", "updatedAt")

    /**
     * Each delegate adapter is looked up once, when this adapter is built, so construction fails
     * if the Moshi instance cannot supply one; the last argument names the property in Moshi's
     * error messages.
     */
    private val nullableOGProfileCommunityCommentAdapter:
        JsonAdapter<OGProfileCommunityComment?> = moshi.adapter(
            OGProfileCommunityComment::class.java, emptySet<Annotation>(), "comment")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet<Annotation>(),
        "_isSeparator")

    /**
     * Shared by communityId, objRef and userId, although it is labelled with the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "communityId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet<Annotation>(), "date")

    private val nullableOGProfileTimelineTypeAdapter: JsonAdapter<OGProfileTimelineType?> =
        moshi.adapter(OGProfileTimelineType::class.java, emptySet<Annotation>(), "objType")

    /**
     * Same ZonedDateTime type as the nullable adapter above, but used for createdAt and updatedAt,
     * which fromJson treats as required whenever their keys appear.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet<Annotation>(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet<Annotation>(), "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "objectId")

    /**
     * Each key's value is parsed into a local variable, so a key repeated in the input keeps its
     * last value, and the result is only built after endObject, so a malformed object throws
     * before any instance is returned.
     */
    override fun fromJson(reader: JsonReader): OGProfileCommunityCommentItem {
        reader.beginObject()
        var comment: OGProfileCommunityComment? = null
        var isSeparator: Boolean? = null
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
        // The flags separate an absent key from an explicit JSON null: with "date": null the flag
        // is set and result.date becomes null, while with no "date" key the value from
        // OGProfileCommunityCommentItem() stays. The four required properties need no flag because
        // a null there throws.
        var commentIsSet = false
        var communityIdIsSet = false
        var dateIsSet = false
        var objRefIsSet = false
        var objTypeIsSet = false
        var userIdIsSet = false
        var deletedIsSet = false
        var hiddenIsSet = false
        var syncTimeIsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    comment = this.nullableOGProfileCommunityCommentAdapter.fromJson(reader)
                    commentIsSet = true
                }
                1 -> {
                    isSeparator = this.booleanAdapter.fromJson(reader)
                    // _isSeparator, createdAt, _id and updatedAt reject JSON null with a
                    // JsonDataException naming the property and the JSON key, for example objectId
                    // and _id, together with the reader's path.
                    if (isSeparator == null) {
                        throw unexpectedNull("_isSeparator",
                            "_isSeparator", reader)
                    }
                }
                2 -> {
                    communityId = this.nullableStringAdapter.fromJson(reader)
                    communityIdIsSet = true
                }
                3 -> {
                    date = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    dateIsSet = true
                }
                4 -> {
                    objRef = this.nullableStringAdapter.fromJson(reader)
                    objRefIsSet = true
                }
                5 -> {
                    objType = this.nullableOGProfileTimelineTypeAdapter.fromJson(reader)
                    objTypeIsSet = true
                }
                6 -> {
                    userId = this.nullableStringAdapter.fromJson(reader)
                    userIdIsSet = true
                }
                7 -> {
                    createdAt = this.zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw unexpectedNull("createdAt", "createdAt",
                            reader)
                    }
                }
                8 -> {
                    deleted = this.nullableBooleanAdapter.fromJson(reader)
                    deletedIsSet = true
                }
                9 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    hiddenIsSet = true
                }
                10 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw unexpectedNull("objectId", "_id",
                            reader)
                    }
                }
                11 -> {
                    syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeIsSet = true
                }
                12 -> {
                    updatedAt = this.zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw unexpectedNull("updatedAt", "updatedAt",
                            reader)
                    }
                }
                -1 -> {
                    // Keys not in options are skipped together with their whole value, nested
                    // objects and arrays included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val result = OGProfileCommunityCommentItem()
        if (commentIsSet) {
            result.comment = comment
        }
        // Required properties use the elvis fallback instead of a flag: a missing key leaves the
        // local null, so the constructor's value is kept; for {"_id":"a"} objectId becomes "a"
        // while _isSeparator, createdAt and updatedAt keep their defaults.
        result._isSeparator = (isSeparator ?: result._isSeparator)
        if (communityIdIsSet) {
            result.communityId = communityId
        }
        if (dateIsSet) {
            result.date = date
        }
        if (objRefIsSet) {
            result.objRef = objRef
        }
        if (objTypeIsSet) {
            result.objType = objType
        }
        if (userIdIsSet) {
            result.userId = userId
        }
        result.createdAt = (createdAt ?: result.createdAt)
        if (deletedIsSet) {
            result.deleted = deleted
        }
        if (hiddenIsSet) {
            result.hidden = hidden
        }
        result.objectId = (objectId ?: result.objectId)
        if (syncTimeIsSet) {
            result.syncTime = syncTime
        }
        result.updatedAt = (updatedAt ?: result.updatedAt)
        return result
    }

    /**
     * Writes every property under the same key it is read from, so the output parses back through
     * fromJson; for nullable properties, JsonWriter drops a null value and its name unless
     * serializeNulls is enabled.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: OGProfileCommunityCommentItem?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap " +
                    "in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("object")
            this.nullableOGProfileCommunityCommentAdapter.toJson(writer, value_.comment)
            writer.name("_isSeparator")
            this.booleanAdapter.toJson(writer, value_._isSeparator)
            writer.name("community")
            this.nullableStringAdapter.toJson(writer, value_.communityId)
            writer.name("date")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.date)
            writer.name("objRef")
            this.nullableStringAdapter.toJson(writer, value_.objRef)
            writer.name("objType")
            this.nullableOGProfileTimelineTypeAdapter.toJson(writer, value_.objType)
            writer.name("user")
            this.nullableStringAdapter.toJson(writer, value_.userId)
            writer.name("createdAt")
            this.zonedDateTimeAdapter.toJson(writer, value_.createdAt)
            writer.name("deleted")
            this.nullableBooleanAdapter.toJson(writer, value_.deleted)
            writer.name("hidden")
            this.nullableBooleanAdapter.toJson(writer, value_.hidden)
            writer.name("_id")
            this.stringAdapter.toJson(writer, value_.objectId)
            writer.name("syncTime")
            this.nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
            writer.name("updatedAt")
            this.zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
            writer.endObject()
            return
        }
    }

    /**
     * Label shown when the adapter is printed, such as in logs; the capacity argument only sizes
     * the initial buffer.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("OGProfileCommunityCommentItem")
        append(')')
    }
}
