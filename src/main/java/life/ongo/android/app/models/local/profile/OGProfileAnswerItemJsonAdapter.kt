/*
 * Reads and writes OGProfileAnswerItem JSON by hand with Moshi. It maps the "object" key to the
 * nested answer and twelve further keys to fields the item inherits from OGProfileTimelineItem.
 * fromJson streams the object once, matches each key against the options table by index and
 * decodes the value into a local with a type-specific adapter. Only after endObject are the locals
 * copied onto a freshly constructed item, so the constructor's defaults survive whenever a key is
 * absent. toJson writes the same thirteen keys in the same order as the options table.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import org.threeten.bp.ZonedDateTime

class OGProfileAnswerItemJsonAdapter(moshi: Moshi) : JsonAdapter<OGProfileAnswerItem>() {
    override fun toString(): String = "GeneratedJsonAdapter(OGProfileAnswerItem)"

    /**
     * Position in this table is the index selectName returns in fromJson. Inserting or reordering
     * an entry means renumbering every when branch, or values land in the wrong field.
     */
    private val options = JsonReader.Options.of(
        "object",
        "_isSeparator",
        "community",
        "date",
        "objRef",
        "objType",
        "user",
        "createdAt",
        "deleted",
        "hidden",
        "_id",
        "syncTime",
        "updatedAt"
    )

    /**
     * Each adapter is resolved once from the supplied Moshi and reused for every read and write.
     * The nested answer is delegated to whatever adapter Moshi supplies for
     * OGProfileCommunityAnswer.
     */
    private val nullableOGProfileCommunityAnswerAdapter: JsonAdapter<OGProfileCommunityAnswer?> =
        moshi.adapter(OGProfileCommunityAnswer::class.java, emptySet(), "answer")

    /**
     * Primitive boolean adapter for _isSeparator. fromJson rejects a JSON null here rather than
     * storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "_isSeparator")
    /**
     * Shared by the three nullable string keys community, objRef and user.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "communityId")
    /**
     * Shared by the nullable date and syncTime keys.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")
    private val nullableOGProfileTimelineTypeAdapter: JsonAdapter<OGProfileTimelineType?> = moshi.adapter(OGProfileTimelineType::class.java, emptySet(), "objType")
    /**
     * Same ZonedDateTime type as the nullable adapter above, typed non-null for createdAt and
     * updatedAt. Callers reject a null result with unexpectedNull.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    /**
     * Boxed Boolean so that deleted and hidden can hold an explicit JSON null, unlike
     * booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * Non-null string adapter for the _id key, which is stored as objectId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectId")

    /**
     * Consumes exactly one JSON object. A repeated key overwrites the earlier local, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): OGProfileAnswerItem {
        reader.beginObject()
        // Nullable properties are only assigned when their key was present
        var hasAnswer = false
        // isSeparator, createdAt, objectId and updatedAt need no has-flag. A present null for any
        // of them throws, so a null local can only mean the key never arrived.
        var isSeparator: Boolean? = null
        var hasCommunityId = false
        var hasDate = false
        var hasObjRef = false
        var hasObjType = false
        var hasUserId = false
        var createdAt: ZonedDateTime? = null
        var hasDeleted = false
        var hasHidden = false
        var objectId: String? = null
        var hasSyncTime = false
        var updatedAt: ZonedDateTime? = null
        var answer: OGProfileCommunityAnswer? = null
        var communityId: String? = null
        var date: ZonedDateTime? = null
        var objRef: String? = null
        var userId: String? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var syncTime: ZonedDateTime? = null
        var objType: OGProfileTimelineType? = null
        while (reader.hasNext()) {
            // Gives the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, nested objects or arrays included, are skipped to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The flag is set even when the value is null. So {"object": null} clears
                    // answer, while a missing "object" leaves the constructor's value.
                    answer = nullableOGProfileCommunityAnswerAdapter.fromJson(reader)
                    hasAnswer = true
                }
                1 -> {
                    // An explicit null aborts the read with a JsonDataException that names the
                    // property and JSON key along with the reader path.
                    isSeparator =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isSeparator", "_isSeparator", reader)
                }
                2 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    hasCommunityId = true
                }
                3 -> {
                    date = nullableZonedDateTimeAdapter.fromJson(reader)
                    hasDate = true
                }
                4 -> {
                    objRef = nullableStringAdapter.fromJson(reader)
                    hasObjRef = true
                }
                5 -> {
                    objType = nullableOGProfileTimelineTypeAdapter.fromJson(reader)
                    hasObjType = true
                }
                6 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    hasUserId = true
                }
                7 -> {
                    // createdAt must be non-null whenever the key is present.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                8 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    hasDeleted = true
                }
                9 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hasHidden = true
                }
                10 -> {
                    // The JSON key is _id but the property is objectId, so the error reports both
                    // names.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                11 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    hasSyncTime = true
                }
                12 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }
        reader.endObject()
        // The item is built only after the whole object has parsed, so an exception midway never
        // yields a partly filled item.
        return OGProfileAnswerItem().also {
            if (hasAnswer) it.answer = answer
            // The elvis fallback keeps the constructor's _isSeparator when the key was absent. For
            // example, input without _isSeparator keeps the default, and input with false sets
            // false.
            it._isSeparator = isSeparator ?: it._isSeparator
            if (hasCommunityId) it.communityId = communityId
            if (hasDate) it.date = date
            if (hasObjRef) it.objRef = objRef
            if (hasObjType) it.objType = objType
            if (hasUserId) it.userId = userId
            // Same fallback as _isSeparator: when their keys are absent, createdAt, objectId and
            // updatedAt keep whatever the new instance already holds.
            it.createdAt = createdAt ?: it.createdAt
            if (hasDeleted) it.deleted = deleted
            if (hasHidden) it.hidden = hidden
            it.objectId = objectId ?: it.objectId
            if (hasSyncTime) it.syncTime = syncTime
            it.updatedAt = updatedAt ?: it.updatedAt
        }
    }

    /**
     * A null item throws instead of being written as JSON null. Nullable fields holding null are
     * still written through their adapters, and the writer's serializeNulls setting decides
     * whether they appear.
     */
    override fun toJson(writer: JsonWriter, item: OGProfileAnswerItem?) {
        if(item==null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        nullableOGProfileCommunityAnswerAdapter.toJson(writer, item.answer)
        writer.name("_isSeparator")
        booleanAdapter.toJson(writer, item._isSeparator)
        writer.name("community")
        nullableStringAdapter.toJson(writer, item.communityId)
        writer.name("date")
        nullableZonedDateTimeAdapter.toJson(writer, item.date)
        writer.name("objRef")
        nullableStringAdapter.toJson(writer, item.objRef)
        writer.name("objType")
        nullableOGProfileTimelineTypeAdapter.toJson(writer, item.objType)
        writer.name("user")
        nullableStringAdapter.toJson(writer, item.userId)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, item.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, item.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, item.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, item.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, item.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, item.updatedAt)
        writer.endObject()
    }
}
