/*
 * Converts OGProfileCommunityPost to and from JSON with Moshi, covering the post's counts, like
 * state, media size, owner, attached resource files, text, type and timestamps. fromJson scans the
 * object key by key. It records each value in a local and, for nullable properties, sets a flag
 * saying the key was seen. It then builds the post with its no-argument constructor and copies
 * over only what was read. Owner and resource file values go through adapters obtained from the
 * Moshi instance, and toJson emits all sixteen keys in the order of options, with objectId written
 * under "_id".
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser

import org.threeten.bp.ZonedDateTime

class OGProfileCommunityPostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGProfileCommunityPost>() {

    /**
     * The index in this list equals the branch number in fromJson: 0 is commentCount, 8 is text,
     * 13 is "_id" and 15 is updatedAt. A new key must be appended here and given a matching branch
     * and toJson line, or the branches fall out of step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commentCount", "community",
            "likeCount", "liked", "mediaHeight", "mediaWidth", "owner", "resourceFiles", "text",
            "type", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * One Int adapter serves commentCount, likeCount, mediaHeight and mediaWidth, all of which are
     * non-nullable.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "commentCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "community")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "liked")

    private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java,
            emptySet(), "owner")

    /**
     * Built from a parameterized List<OGResourceFile> type so that Moshi resolves an element
     * adapter for OGResourceFile.
     */
    private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OGResourceFile::class.java),
            emptySet(), "resourceFiles")

    /**
     * Shared by text and _id, both of which must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGProfileCommunityPost)"

    /**
     * Reads one JSON post. Seven properties (community, owner, resourceFiles, type, deleted,
     * hidden, syncTime) accept JSON null and track their presence with flags. The other nine
     * reject null with the error from unexpectedNull, which names the property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): OGProfileCommunityPost {
        var commentCount: Int? = null
        var community: String? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var mediaHeight: Int? = null
        var mediaWidth: Int? = null
        var owner: OGUser? = null
        var resourceFiles: List<OGResourceFile>? = null
        var text: String? = null
        var type: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Nullable properties are only assigned when present, so absent ones keep their defaults
        var community_set = false
        var owner_set = false
        var resourceFiles_set = false
        var type_set = false
        var deleted_set = false
        var hidden_set = false
        var syncTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null count throws instead of becoming 0; a missing count keeps the
                // constructor default.
                0 -> {
                    commentCount = intAdapter.fromJson(reader)
                    if (commentCount == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("commentCount",
                                "commentCount", reader)
                    }
                }
                1 -> {
                    community = nullableStringAdapter.fromJson(reader)
                    community_set = true
                }
                2 -> {
                    likeCount = intAdapter.fromJson(reader)
                    if (likeCount == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("likeCount",
                                "likeCount", reader)
                    }
                }
                3 -> {
                    liked = booleanAdapter.fromJson(reader)
                    if (liked == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("liked", "liked",
                                reader)
                    }
                }
                4 -> {
                    mediaHeight = intAdapter.fromJson(reader)
                    if (mediaHeight == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("mediaHeight",
                                "mediaHeight", reader)
                    }
                }
                5 -> {
                    mediaWidth = intAdapter.fromJson(reader)
                    if (mediaWidth == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("mediaWidth",
                                "mediaWidth", reader)
                    }
                }
                6 -> {
                    owner = nullableOGUserAdapter.fromJson(reader)
                    owner_set = true
                }
                7 -> {
                    resourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
                    resourceFiles_set = true
                }
                8 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("text", "text", reader)
                    }
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_set = true
                }
                10 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("createdAt",
                                "createdAt", reader)
                    }
                }
                11 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deleted_set = true
                }
                12 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hidden_set = true
                }
                // The JSON key "_id" fills objectId, and the error names both so that a message
                // points at the key that was actually sent.
                13 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("objectId", "_id",
                                reader)
                    }
                }
                14 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTime_set = true
                }
                15 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("updatedAt",
                                "updatedAt", reader)
                    }
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assignment happens only after endObject, so a failure anywhere in the object aborts
        // before any post is produced. Example: {"likeCount": 3, "owner": null} gives likeCount 3
        // and owner null, because owner_set is true, and leaves commentCount, text and the rest at
        // their constructor defaults.
        val result = OGProfileCommunityPost()
        result.commentCount = commentCount ?: result.commentCount
        if (community_set) {
            result.community = community
        }
        result.likeCount = likeCount ?: result.likeCount
        result.liked = liked ?: result.liked
        result.mediaHeight = mediaHeight ?: result.mediaHeight
        result.mediaWidth = mediaWidth ?: result.mediaWidth
        if (owner_set) {
            result.owner = owner
        }
        if (resourceFiles_set) {
            // The decoded list is copied into a new mutable list, so the post does not share the
            // list returned by the delegate adapter; a JSON null stays null.
            result.resourceFiles = resourceFiles?.toMutableList()
        }
        // text and the other non-null fields need no flag: a null local can only mean the key was
        // absent, so the elvis keeps the default.
        result.text = text ?: result.text
        if (type_set) {
            result.type = type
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
     * Serializes every property, nulls included, in the order of options so that read and write
     * keys line up. A null post throws, so nullable callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGProfileCommunityPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commentCount")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("community")
        nullableStringAdapter.toJson(writer, value_.community)
        writer.name("likeCount")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, value_.liked)
        writer.name("mediaHeight")
        intAdapter.toJson(writer, value_.mediaHeight)
        writer.name("mediaWidth")
        intAdapter.toJson(writer, value_.mediaWidth)
        writer.name("owner")
        nullableOGUserAdapter.toJson(writer, value_.owner)
        writer.name("resourceFiles")
        nullableListOfOGResourceFileAdapter.toJson(writer, value_.resourceFiles)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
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
