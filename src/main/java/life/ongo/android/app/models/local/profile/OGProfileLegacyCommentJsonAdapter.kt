/*
 * Converts OGProfileLegacyComment objects to and from JSON objects with eleven known keys. Each
 * value is handed to a type adapter taken from the supplied Moshi instance when this adapter is
 * built. fromJson collects each recognised key into a local, then builds a default
 * OGProfileLegacyComment and overwrites only the properties the input supplied, so absent keys
 * keep the class's defaults. toJson writes all eleven keys back in one fixed order, and the
 * property objectId is stored under the JSON key "_id".
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

class OGProfileLegacyCommentJsonAdapter(moshi: Moshi) : JsonAdapter<OGProfileLegacyComment>() {

    /**
     * Key order fixes the indices that selectName returns, and the when branches in fromJson match
     * them by position. Inserting or reordering a name here shifts every later branch; for
     * example, "_id" is index 8 only because it is ninth.
     */
    private val options = JsonReader.Options.of("likeCount", "liked", "owner", "text", "type", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * Adapters are fetched once when this adapter is built and reused on every call. Which
     * converter handles OGUser and ZonedDateTime depends on what was registered with the Moshi
     * instance.
     */
    private val intAdapter = moshi.adapter<Int>(java.lang.Integer.TYPE, emptySet(), "likeCount")
    private val booleanAdapter = moshi.adapter<Boolean>(java.lang.Boolean.TYPE, emptySet(), "liked")
    private val nullableOGUserAdapter = moshi.adapter<OGUser?>(OGUser::class.java, emptySet(), "owner")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")
    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(java.lang.Boolean::class.java, emptySet(), "deleted")
    /**
     * This shares the String type with nullableStringAdapter; the non-null rule for objectId is
     * applied in fromJson with ?: throw.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "objectId")
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "syncTime")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OGProfileLegacyComment? {
        reader.beginObject()

        // Each local starts as null, meaning the key has not been seen. For a non-nullable
        // property, a null still left after the loop means the key was absent.
        var likeCount: Int? = null
        var liked: Boolean? = null
        var owner: OGUser? = null
        var text: String? = null
        var type: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        // These flags cover the nullable properties, where null alone cannot tell an absent key
        // from an explicit JSON null. {"text": null} sets textSet to 1 and later clears res.text,
        // while omitting "text" leaves the default untouched.
        var ownerSet = 0
        var textSet = 0
        var typeSet = 0
        var deletedSet = 0
        var hiddenSet = 0
        var syncTimeSet = 0

        // Keys may arrive in any order, and if a key repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value. Unknown keys such as "foo" are ignored together with any
                    // nested content.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable property raises the exception built by
                    // Util.unexpectedNull, which names the property, the JSON key and the reader's
                    // path.
                    likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                }
                1 -> {
                    liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked", reader)
                }
                2 -> {
                    owner = nullableOGUserAdapter.fromJson(reader)
                    ownerSet = 1
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    textSet = 1
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                5 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                8 -> {
                    // The property and key names differ here, so the error reports objectId
                    // alongside "_id".
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id", reader)
                }
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                10 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }
            }
        }

        // Consumes the closing brace and leaves the reader positioned after this object for the
        // caller.
        reader.endObject()

        // The object is built with its no-argument constructor, so every value the input does not
        // supply stays as that constructor sets it.
        val res = OGProfileLegacyComment()

        // A missing key leaves the local null, and the elvis falls back to the current default. A
        // JSON null never reaches here because it already threw above.
        res.likeCount = likeCount ?: res.likeCount
        res.liked = liked ?: res.liked
        if (ownerSet != 0) {
            res.owner = owner
        }
        if (textSet != 0) {
            res.text = text
        }
        if (typeSet != 0) {
            res.type = type
        }
        res.createdAt = createdAt ?: res.createdAt
        if (deletedSet != 0) {
            res.deleted = deleted
        }
        if (hiddenSet != 0) {
            res.hidden = hidden
        }
        res.objectId = objectId ?: res.objectId
        if (syncTimeSet != 0) {
            res.syncTime = syncTime
        }
        res.updatedAt = updatedAt ?: res.updatedAt
        return res
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OGProfileLegacyComment?) {
        // A null value is rejected instead of being written as JSON null; callers who want null
        // output need the nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, including nullable ones holding null. Whether those
        // appear as null entries depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("likeCount")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, value_.liked)
        writer.name("owner")
        nullableOGUserAdapter.toJson(writer, value_.owner)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId is written under "_id", mirroring the read side so that fromJson can read the
        // output back.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGProfileLegacyComment)"
    }
}
