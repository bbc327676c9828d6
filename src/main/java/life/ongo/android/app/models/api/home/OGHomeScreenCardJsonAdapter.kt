/*
 * Converts a home screen card to and from JSON with Moshi, using one Moshi-supplied adapter per
 * field type. Reading makes a single pass over the object: each key is matched by index against a
 * fixed name table, parsed into a local, and copied onto a freshly constructed card only after the
 * closing brace. Eight fields are nullable and guarded by a seen-flag. createdAt, _id and
 * updatedAt throw on an explicit JSON null and keep the card's own defaults when absent. Writing
 * emits all eleven keys in the same fixed order.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGHomeScreenCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeScreenCard>() {
    /**
     * Positions 0 to 10 must line up with the when branches in fromJson; the key _id at position 8
     * is stored as objectId on the card.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("communityId",
            "content",
            "title",
            "type",
            "version",
            "createdAt",
            "deleted",
            "hidden",
            "_id",
            "syncTime",
            "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "communityId")

    private val nullableOGHomeScreenCardContentAdapter:
            JsonAdapter<OGHomeScreenCardContent?> = moshi.adapter(OGHomeScreenCardContent::class.java,
            emptySet(), "content")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "version")

    /**
     * Non-null adapter shared by createdAt and updatedAt; a JSON null for either throws instead of
     * being stored.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "deleted")

    /**
     * Reads and writes the _id key, which maps to the objectId property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "objectId")

    /**
     * Same type as zonedDateTimeAdapter but nullable, so syncTime may be null in the JSON while
     * createdAt and updatedAt may not.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncTime")

    override fun fromJson(reader: JsonReader): OGHomeScreenCard {
        var communityId: String? = null
        var content: OGHomeScreenCardContent? = null
        var title: String? = null
        var type: String? = null
        var version: Int? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var rawObjectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Only the nullable fields get a seen-flag. createdAt, objectId and updatedAt use their
        // own null local as the marker, which works because an explicit null for them throws
        // before it can be stored.
        var `isDefinedCommunityId`: Boolean = false
        var `isDefinedContent`: Boolean = false
        var `isDefinedTitle`: Boolean = false
        var `isDefinedType`: Boolean = false
        var `isDefinedVersion`: Boolean = false
        var `isDefinedDeleted`: Boolean = false
        var `isDefinedHidden`: Boolean = false
        var `isDefinedSyncTime`: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to the -1 branch and are skipped whole, nested objects included,
            // so extra fields in the input do not stop parsing.
            when (reader.selectName(options)) {
                0 -> {
                    communityId = nullableStringAdapter.fromJson(reader)
                    `isDefinedCommunityId` = true
                }
                1 -> {
                    content = nullableOGHomeScreenCardContentAdapter.fromJson(reader)
                    `isDefinedContent` = true
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    `isDefinedTitle` = true
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    `isDefinedType` = true
                }
                4 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    `isDefinedVersion` = true
                }
                5 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    // Util.unexpectedNull builds an exception naming the property, its JSON key
                    // and the reader's path, so {"createdAt": null} aborts the whole card rather
                    // than falling back to a default.
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                6 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedDeleted` = true
                }
                7 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    `isDefinedHidden` = true
                }
                8 -> {
                    rawObjectId = stringAdapter.fromJson(reader)
                    if (rawObjectId == null) {
                        throw Util.unexpectedNull("objectId", "_id", reader)
                    }
                }
                9 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    `isDefinedSyncTime` = true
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = OGHomeScreenCard()
        if (`isDefinedCommunityId`) {
            result.communityId = communityId
        }
        if (`isDefinedContent`) {
            result.content = content
        }
        if (`isDefinedTitle`) {
            result.title = title
        }
        if (`isDefinedType`) {
            result.type = type
        }
        if (`isDefinedVersion`) {
            result.version = version
        }
        // A missing createdAt leaves the local null, so the elvis keeps the value the card's
        // constructor assigned instead of overwriting it; the same rule covers objectId and
        // updatedAt below.
        result.createdAt = createdAt ?: result.createdAt
        if (`isDefinedDeleted`) {
            result.deleted = deleted
        }
        if (`isDefinedHidden`) {
            result.hidden = hidden
        }
        result.objectId = rawObjectId ?: result.objectId
        if (`isDefinedSyncTime`) {
            result.syncTime = syncTime
        }
        result.updatedAt = updatedAt ?: result.updatedAt
        return result
    }

    /**
     * Key order follows options, and objectId is written under _id, mirroring the rename in
     * fromJson, so a written card reads back into the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: OGHomeScreenCard?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("communityId")
        nullableStringAdapter.toJson(writer, value_.communityId)
        writer.name("content")
        nullableOGHomeScreenCardContentAdapter.toJson(writer, value_.content)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.version)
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

    override fun toString(): String = "GeneratedJsonAdapter(OGHomeScreenCard)"
}
