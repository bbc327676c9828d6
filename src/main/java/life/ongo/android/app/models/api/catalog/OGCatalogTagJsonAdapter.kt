/*
 * Converts OGCatalogTag to and from JSON by hand-matching each key to a per-type Moshi adapter.
 * fromJson reads every known key into locals, then copies them onto a new OGCatalogTag. For
 * nullable properties it uses flags so that an explicit null overwrites the default, while an
 * absent key leaves it in place. toJson writes the same nine keys back in a fixed order.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class OGCatalogTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGCatalogTag>() {
    /**
     * The order here fixes the indices that selectName returns in fromJson, so 0 is community and
     * 8 is updatedAt; reordering this list means renumbering every when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("community", "name",
        "resourceFile", "createdAt", "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * One nullable string adapter serves community, name and resourceFile alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "communityId")

    /**
     * Used for both createdAt and updatedAt; because its type is non-null, a JSON null for either
     * key is rejected in fromJson.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    /**
     * Reads and writes the _id key, which is stored in objectId; like the timestamps it rejects
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "objectId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun toString(): String = "GeneratedJsonAdapter(OGCatalogTag)"

    override fun fromJson(reader: JsonReader): OGCatalogTag {
        var communityId: String? = null
        // Each _set flag tells "key present with null" apart from "key absent": {"name": null}
        // sets name_set and so clears name, while a missing name key keeps the new object's
        // default.
        var communityId_set = false
        var name: String? = null
        var name_set = false
        var resourceFileId: String? = null
        var resourceFileId_set = false
        // createdAt, objectId and updatedAt need no flag, because a null value throws, so a
        // non-null local already means the key was present.
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deleted_set = false
        var hidden: Boolean? = null
        var hidden_set = false
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTime_set = false
        var updatedAt: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    communityId_set = true
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                2 -> {
                    resourceFileId = nullableStringAdapter.fromJson(reader)
                    resourceFileId_set = true
                }
                3 -> {
                    // Util.unexpectedNull builds a JsonDataException that names the property and
                    // JSON key, so a null createdAt aborts the whole parse.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "createdAt", reader)
                }
                4 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deleted_set = true
                }
                5 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hidden_set = true
                }
                6 -> {
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "objectId", "_id", reader)
                }
                7 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTime_set = true
                }
                8 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt", "updatedAt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"_id":"a","hidden":null,"extra":1} yields objectId "a" and hidden null, skips
        // extra, and leaves every other property at its default.
        return OGCatalogTag().apply {
            this.communityId = if (communityId_set) communityId else this.communityId
            this.name = if (name_set) name else this.name
            this.resourceFileId = if (resourceFileId_set) resourceFileId else this.resourceFileId
            this.createdAt = createdAt ?: this.createdAt
            this.deleted = if (deleted_set) deleted else this.deleted
            this.hidden = if (hidden_set) hidden else this.hidden
            this.objectId = objectId ?: this.objectId
            this.syncTime = if (syncTime_set) syncTime else this.syncTime
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    /**
     * A null root value is refused here; callers wanting null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OGCatalogTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call; nullable values go through their adapters, so whether
        // nulls appear in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("community")
        nullableStringAdapter.toJson(writer, value_.communityId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("resourceFile")
        nullableStringAdapter.toJson(writer, value_.resourceFileId)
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
