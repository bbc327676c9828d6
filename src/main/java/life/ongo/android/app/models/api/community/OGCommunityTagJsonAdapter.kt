/*
 * Converts OGCommunityTag objects to and from JSON through Moshi, using per-type delegate adapters
 * set up in the init block. fromJson collects values into local variables and records in mask0
 * which optional keys appeared. It then copies only those into a fresh OGCommunityTag, so absent
 * keys keep its defaults. createdAt, _id and updatedAt fail the read if sent as null. toJson
 * writes all nine keys in a fixed order, writing communityId as "community" and objectId as "_id";
 * the options order must match the when indices in fromJson.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import life.ongo.android.app.models.api.common.OGResourceFile

import org.threeten.bp.ZonedDateTime

import com.squareup.moshi.internal.Util

/**
 * [OGCommunityTagJsonAdapter] is used by [Moshi]
 * to use as the serializer and deserializer the [OGCommunityTag]
 * It is similar to [OGCommunityTag] but it handles the way
 * the backend uses `JSON`
 *
 */
class OGCommunityTagJsonAdapter(moshi: Moshi) :
    JsonAdapter<OGCommunityTag?>() {
    /**
     * [JsonReader.Options] with the `JSON` names
     * to select while reading
     */
    private val options: JsonReader.Options
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `String` field
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `OGResourceFile` field
     */
    private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `DateTime` field
     *
     * In terms of the real class:
     * [org.threeten.bp.ZonedDateTime]
     */
    private val dateTimeAdapter: JsonAdapter<ZonedDateTime?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `Boolean` field
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `String` field
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * [JsonAdapter] to delegate the deserialization
     * of the `DateTime` field
     *
     * In terms of the real class:
     * [org.threeten.bp.ZonedDateTime]
     */
    private val nullableDateTimeAdapter: JsonAdapter<ZonedDateTime?>

    /**
     * Returns a fresh tag on success and never null. Bits 3, 6 and 8 belong to the required keys
     * and are never cleared.
     */
    override fun fromJson(reader: JsonReader): OGCommunityTag? {
        var communityId: String? = null
        var name: String? = null
        var resourceFile: OGResourceFile? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null

        // Bit i is cleared when the optional key at options index i is read. For example,
        // "community" ANDs with 0xfffffffe, turning -1 into 0xfffffffe so the 0x1 test passes.
        var mask0 = -1

        // Iterate through the stream
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null still counts as present: {"community": null} clears bit 0 and sets
                // communityId to null.
                0 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    resourceFile = nullableOGResourceFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // createdAt, _id and updatedAt must not be null when present; a null result throws
                // the exception from Util.missingProperty. An absent key is accepted.
                3 -> createdAt = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "createdAt",
                        "createdAt",
                        reader
                    )
                4 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "objectId",
                        "_id",
                        reader
                    )
                7 -> {
                    syncTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> updatedAt = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.missingProperty(
                        "updatedAt",
                        "updatedAt",
                        reader
                    )
                -1 -> {
                    // selectName left the unmatched name unread, so both the name and the value
                    // are skipped before the next iteration.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject succeeds only once every member, known or skipped, has been consumed.
        reader.endObject()

        // Only the properties present in the stream (cleared bits)
        // override the defaults of a fresh instance
        val tag = OGCommunityTag()
        // Worked example: reading only "name" and "hidden" gives mask0 = 0xffffffdd, so only name
        // and hidden are overwritten.
        if (mask0 and 0x1 == 0) tag.communityId = communityId
        if (mask0 and 0x2 == 0) tag.name = name
        if (mask0 and 0x4 == 0) tag.resourceFile = resourceFile
        // Required values fall back to the fresh instance's own values when their keys were
        // absent.
        tag.createdAt = createdAt ?: tag.createdAt
        if (mask0 and 0x10 == 0) tag.deleted = deleted
        if (mask0 and 0x20 == 0) tag.hidden = hidden
        tag.objectId = objectId ?: tag.objectId
        if (mask0 and 0x80 == 0) tag.syncTime = syncTime
        tag.updatedAt = updatedAt ?: tag.updatedAt
        return tag
    }

    /**
     * A null tag throws NullPointerException. Otherwise all nine keys are written in a fixed
     * order, and null values are handled according to the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter, value_: OGCommunityTag?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // communityId goes out under "community", the key fromJson reads it from.
        writer.name("community")
        nullableStringAdapter.toJson(writer, value_.communityId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("resourceFile")
        nullableOGResourceFileAdapter.toJson(
            writer,
            value_.resourceFile
        )
        writer.name("createdAt")
        dateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        // objectId goes out under "_id", matching index 6 in options.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("syncTime")
        nullableDateTimeAdapter.toJson(writer, value_.syncTime)
        writer.name("updatedAt")
        dateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGCommunityTag)"
    }

    init {
        // Each name's position is the index selectName returns and the when branch in fromJson
        // that handles it.
        this.options = JsonReader.Options.of(
                "community", "name", "resourceFile",
                "createdAt", "deleted", "hidden",
                "_id", "syncTime", "updatedAt"
        )
        // One String adapter serves both communityId and name.
        this.nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "communityId"
        )
        this.nullableOGResourceFileAdapter = moshi.adapter(
            OGResourceFile::class.java,
            emptySet(), "resourceFile"
        )
        this.dateTimeAdapter = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "createdAt"
        )
        // The boxed Boolean lookup lets deleted and hidden be null; one instance serves both.
        this.nullableBooleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "deleted"
        )
        // This asks for the same String type as nullableStringAdapter. The non-null rule for
        // objectId is enforced in fromJson.
        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "objectId"
        )
        this.nullableDateTimeAdapter = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "syncTime"
        )
    }
}
