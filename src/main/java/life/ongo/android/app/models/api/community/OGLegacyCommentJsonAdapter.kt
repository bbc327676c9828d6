/*
 * Reads and writes OGLegacyComment objects as JSON through Moshi, using per-type adapters fetched
 * from the Moshi instance at construction. fromJson walks the object's keys and holds each value
 * in a local. It then builds the comment with its no-argument constructor and copies over only
 * what the JSON supplied, so keys that are left out keep the class's defaults. toJson writes every
 * property back under the same key names, with objectId under "_id", so its output can be read
 * again by fromJson.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGLegacyCommentJsonAdapter(moshi: Moshi) : JsonAdapter<OGLegacyComment>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("likeCount",
            "liked", "owner", "text", "type", "createdAt", "deleted", "hidden", "_id", "syncTime",
            "updatedAt")

    /**
     * The last argument of each lookup only labels the property in Moshi's error messages. Some
     * lookups below ask for the same type, and it is the null checks in fromJson, not the
     * adapters, that decide which fields reject null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "likeCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "liked")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "owner")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    /**
     * The boxed Boolean type lets a JSON null be read back as null, which the primitive type
     * behind booleanAdapter does not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGLegacyComment)"

    override fun fromJson(reader: JsonReader): OGLegacyComment? {
        var likeCount: Int? = null
        var liked: Boolean? = null
        var owner: String? = null
        var text: String? = null
        var type: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // These flags tell a key sent as null apart from a key left out: both leave the local
        // null, but only a present key overwrites the default afterwards.
        var isPresentOwner = false
        var isPresentText = false
        var isPresentType = false
        var isPresentDeleted = false
        var isPresentHidden = false
        var isPresentSyncTime = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, so its last value wins; a key not in options gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    likeCount = intAdapter.fromJson(reader)
                    // A JSON null for a required field fails at once, naming both the property and
                    // the JSON key.
                    if (likeCount == null) {
                        throw Util.unexpectedNull("likeCount", "likeCount", reader)
                    }
                }
                1 -> {
                    liked = booleanAdapter.fromJson(reader)
                    if (liked == null) {
                        throw Util.unexpectedNull("liked", "liked", reader)
                    }
                }
                2 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    isPresentOwner = true
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    isPresentText = true
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    isPresentType = true
                }
                5 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    isPresentDeleted = true
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    isPresentHidden = true
                }
                // The JSON key "_id" fills objectId, which is why the error below passes two
                // different names.
                8 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    isPresentSyncTime = true
                }
                10 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next loop pass would try to read
                    // it as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader resumes at the next token.
        reader.endObject()
        // Missing required keys do not fail here, because the elvis operator keeps the
        // constructor's value. Example: {"_id":"a","owner":null} sets objectId to "a" and owner to
        // null, while likeCount, text and the rest stay as OGLegacyComment() set them.
        return OGLegacyComment().apply {
            this.likeCount = likeCount ?: this.likeCount
            this.liked = liked ?: this.liked
            if (isPresentOwner) {
                this.owner = owner
            }
            if (isPresentText) {
                this.text = text
            }
            if (isPresentType) {
                this.type = type
            }
            this.createdAt = createdAt ?: this.createdAt
            if (isPresentDeleted) {
                this.deleted = deleted
            }
            if (isPresentHidden) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (isPresentSyncTime) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    /**
     * A null comment is refused rather than written as JSON null; callers that need that must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGLegacyComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is passed to its adapter in the same key order as the options list, and
        // "_id" is used for objectId so that reading the output back matches.
        writer.beginObject()
        writer.name("likeCount")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, value_.liked)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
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
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
