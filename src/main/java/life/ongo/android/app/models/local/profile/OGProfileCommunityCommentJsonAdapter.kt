/*
 * Converts between JSON objects and OGProfileCommunityComment instances with Moshi. Reading fills
 * locals key by key, then copies into a fresh no-arg instance only the properties whose keys
 * appeared, so absent keys keep the class defaults. The legacy comment, the embedded post under
 * "story", the list of resource file strings and the dates are handed to adapters obtained once
 * from the constructor's Moshi instance. Writing uses the same eleven keys, with "_id" carrying
 * objectId.
 */
package life.ongo.android.app.models.local.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.ZonedDateTime

class OGProfileCommunityCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGProfileCommunityComment>() {
    /**
     * Positions here are the indexes fromJson switches on, from 0 for "comment" to 10 for
     * "updatedAt"; reordering this list without renumbering the branches would send values to the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "community", "owner",
            "resourceFiles", "story", "createdAt", "deleted", "hidden", "_id", "syncTime",
            "updatedAt")

    private val nullableOGProfileLegacyCommentAdapter:
            JsonAdapter<OGProfileLegacyComment?> = moshi.adapter(
            OGProfileLegacyComment::class.java, emptySet<Annotation>(), "comment")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "community")

    /**
     * Built from a parameterized List<String> type so Moshi reads a JSON array of strings; a JSON
     * null yields a null list rather than an empty one.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet<Annotation>(), "resourceFiles")

    /**
     * Nests a full post object, so reading a comment also parses the post under "story" through
     * whichever adapter Moshi holds for OGProfileCommunityPost.
     */
    private val nullableOGProfileCommunityPostAdapter: JsonAdapter<OGProfileCommunityPost?> =
            moshi.adapter(OGProfileCommunityPost::class.java, emptySet<Annotation>(), "story")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet<Annotation>(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet<Annotation>(), "deleted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet<Annotation>(), "syncTime")

    /**
     * Reads one JSON object into locals first; a key that appears twice keeps its last value, and
     * nothing is assigned to an instance until the closing brace has been consumed.
     */
    override fun fromJson(reader: JsonReader): OGProfileCommunityComment {
        reader.beginObject()
        var comment: OGProfileLegacyComment? = null
        var community: String? = null
        var owner: String? = null
        var resourceFiles: List<String>? = null
        var story: OGProfileCommunityPost? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Flags record that a nullable key was present, so "owner": null clears result.owner while
        // a missing "owner" leaves the constructor's value; createdAt, _id and updatedAt have no
        // flag because JSON null for them throws.
        var commentIsSet = false
        var communityIsSet = false
        var ownerIsSet = false
        var resourceFilesIsSet = false
        var storyIsSet = false
        var deletedIsSet = false
        var hiddenIsSet = false
        var syncTimeIsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    comment = this.nullableOGProfileLegacyCommentAdapter.fromJson(reader)
                    commentIsSet = true
                }
                1 -> {
                    community = this.nullableStringAdapter.fromJson(reader)
                    communityIsSet = true
                }
                2 -> {
                    owner = this.nullableStringAdapter.fromJson(reader)
                    ownerIsSet = true
                }
                3 -> {
                    resourceFiles = this.nullableListOfStringAdapter.fromJson(reader)
                    resourceFilesIsSet = true
                }
                4 -> {
                    story = this.nullableOGProfileCommunityPostAdapter.fromJson(reader)
                    storyIsSet = true
                }
                5 -> {
                    createdAt = this.zonedDateTimeAdapter.fromJson(reader)
                    // A JSON null for a required property throws JsonDataException naming the
                    // property and its JSON key, such as objectId and _id, with the reader's path.
                    if (createdAt == null) {
                        throw unexpectedNull("createdAt", "createdAt",
                            reader)
                    }
                }
                6 -> {
                    deleted = this.nullableBooleanAdapter.fromJson(reader)
                    deletedIsSet = true
                }
                7 -> {
                    hidden = this.nullableBooleanAdapter.fromJson(reader)
                    hiddenIsSet = true
                }
                8 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        throw unexpectedNull("objectId", "_id",
                            reader)
                    }
                }
                9 -> {
                    syncTime = this.nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeIsSet = true
                }
                10 -> {
                    updatedAt = this.zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw unexpectedNull("updatedAt", "updatedAt",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped along with their entire value, so unexpected
                    // fields, however deeply nested, do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = OGProfileCommunityComment()
        if (commentIsSet) {
            result.comment = comment
        }
        if (communityIsSet) {
            result.community = community
        }
        if (ownerIsSet) {
            result.owner = owner
        }
        if (resourceFilesIsSet) {
            result.resourceFiles = resourceFiles
        }
        if (storyIsSet) {
            result.story = story
        }
        // Missing required keys fall back to the constructor's value: for
        // {"_id":"c1","comment":null} objectId becomes "c1", comment is set to null, and createdAt
        // and updatedAt stay as OGProfileCommunityComment() made them.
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
     * Emits all eleven properties in the order of options and under the same keys, so output
     * round-trips through fromJson; whether null nullable values appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, comment: OGProfileCommunityComment?) {
        if (comment == null) {
            throw NullPointerException("value_ was null! Wrap " +
                "in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("comment")
            this.nullableOGProfileLegacyCommentAdapter.toJson(writer, comment.comment)
            writer.name("community")
            this.nullableStringAdapter.toJson(writer, comment.community)
            writer.name("owner")
            this.nullableStringAdapter.toJson(writer, comment.owner)
            writer.name("resourceFiles")
            this.nullableListOfStringAdapter.toJson(writer, comment.resourceFiles)
            writer.name("story")
            this.nullableOGProfileCommunityPostAdapter.toJson(writer, comment.story)
            writer.name("createdAt")
            this.zonedDateTimeAdapter.toJson(writer, comment.createdAt)
            writer.name("deleted")
            this.nullableBooleanAdapter.toJson(writer, comment.deleted)
            writer.name("hidden")
            this.nullableBooleanAdapter.toJson(writer, comment.hidden)
            writer.name("_id")
            this.stringAdapter.toJson(writer, comment.objectId)
            writer.name("syncTime")
            this.nullableZonedDateTimeAdapter.toJson(writer, comment.syncTime)
            writer.name("updatedAt")
            this.zonedDateTimeAdapter.toJson(writer, comment.updatedAt)
            writer.endObject()
            return
        }
    }

    /**
     * Printable label for this adapter; the capacity is only an initial buffer size.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("OGProfileCommunityComment")
        append(')')
    }
}
