/*
 * Converts OGCommunityComment to and from JSON with Moshi, mapping twelve keys: the comment's six
 * own fields plus six shared ones, with "_id" feeding objectId. fromJson reads keys in any order
 * into locals, then copies them onto a freshly constructed comment, while toJson writes every
 * field in one fixed order. Nested values go through adapters built once in the constructor from
 * the supplied Moshi instance. That instance must therefore already resolve OGLegacyComment,
 * OGUser, OGResourceFile lists and ZonedDateTime before this adapter is created.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import org.threeten.bp.ZonedDateTime

class OGCommunityCommentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGCommunityComment>() {
    /**
     * selectName returns a matched key's position in this list, so its order must match the
     * numbered branches in fromJson; for example "_id" is position 9 and "updatedAt" is 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment",
            "community", "isPendingUpload", "owner", "resourceFiles", "story",
            "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    private val nullableOGLegacyCommentAdapter: JsonAdapter<OGLegacyComment?> =
            moshi.adapter(OGLegacyComment::class.java, emptySet(), "comment")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "community")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "isPendingUpload")

    private val nullableOGUserAdapter: JsonAdapter<OGUser?> = moshi.adapter(OGUser::class.java,
            emptySet(), "owner")

    private val nullableListOfOGResourceFileAdapter: JsonAdapter<List<OGResourceFile>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OGResourceFile::class.java),
                    emptySet(), "resourceFiles")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * Serves only the "_id" key, and fromJson checks its result for null, unlike values read
     * through nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    /**
     * Each optional field has a Set flag, so an absent key leaves the property's default while an
     * explicit JSON null still overwrites it. With no "isPendingUpload" key the result keeps
     * false; with "isPendingUpload": null it becomes null.
     */
    override fun fromJson(reader: JsonReader): OGCommunityComment {
        reader.beginObject()
        var comment: OGLegacyComment? = null
        var commentSet = false

        var community: String? = null
        var communitySet = false

        var pendingUpload: Boolean? = null
        var pendingUploadSet = false

        var owner: OGUser? = null
        var ownerSet = false

        var resourceFiles: List<OGResourceFile>? = null
        var resourceFilesSet = false

        var story: String? = null
        var storySet = false

        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet = false

        var hidden: Boolean? = null
        var hiddenSet = false

        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet = false

        var updatedAt: ZonedDateTime? = null
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    comment = nullableOGLegacyCommentAdapter.fromJson(reader)
                    commentSet = true
                }
                1 -> {
                    community = nullableStringAdapter.fromJson(reader)
                    communitySet = true
                }
                2 -> {
                    pendingUpload = nullableBooleanAdapter.fromJson(reader)
                    pendingUploadSet = true
                }
                3 -> {
                    owner = nullableOGUserAdapter.fromJson(reader)
                    ownerSet = true
                }
                4 -> {
                    resourceFiles = nullableListOfOGResourceFileAdapter.fromJson(reader)
                    resourceFilesSet = true
                }
                5 -> {
                    story = nullableStringAdapter.fromJson(reader)
                    storySet = true
                }
                // createdAt, _id and updatedAt reject an explicit JSON null here, but a missing
                // key raises no error and is handled after the loop.
                6 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?:
                        throw unexpectedNull("createdAt", "createdAt", reader)

                7 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                8 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                9 -> objectId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("objectId",
                        "_id", reader)

                10 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                11 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
                unexpectedNull("updatedAt", "updatedAt", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object after the loop leaves the reader positioned past it, ready for the
        // next value in any enclosing array or object.
        reader.endObject()
        // Fields are assigned onto a new instance rather than passed to a constructor, because the
        // class has only a no-argument constructor and mutable properties.
        return OGCommunityComment().apply {
            if (commentSet) {
                this.comment = comment
            }
            if (communitySet) {
                this.community = community
            }
            if (pendingUploadSet) {
                this.isPendingUpload = pendingUpload
            }
            if (ownerSet) {
                this.owner = owner
            }
            if (resourceFilesSet) {
                this.resourceFiles = resourceFiles
            }
            if (storySet) {
                this.story = story
            }
            // When the key was absent the local is null, so the property keeps whatever the new
            // object already holds; the same fallback applies to objectId and updatedAt.
            this.createdAt = createdAt ?: this.createdAt
            if (deletedSet) {
                this.deleted = deleted
            }
            if (hiddenSet) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (syncTimeSet) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    /**
     * Writes all twelve keys in fixed order and hands null values to the nullable adapters;
     * whether a null is actually emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, comment: OGCommunityComment?) {
        if (comment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        nullableOGLegacyCommentAdapter.toJson(writer, comment.comment)

        writer.name("community")
        nullableStringAdapter.toJson(writer, comment.community)

        writer.name("isPendingUpload")
        nullableBooleanAdapter.toJson(writer, comment.isPendingUpload)

        writer.name("owner")
        nullableOGUserAdapter.toJson(writer, comment.owner)

        writer.name("resourceFiles")
        nullableListOfOGResourceFileAdapter.toJson(writer, comment.resourceFiles)

        writer.name("story")
        nullableStringAdapter.toJson(writer, comment.story)

        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, comment.createdAt)

        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, comment.deleted)

        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, comment.hidden)

        writer.name("_id")
        stringAdapter.toJson(writer, comment.objectId)

        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, comment.syncTime)

        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, comment.updatedAt)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGCommunityComment)"
}
