/*
 * Converts resource-file card media to and from JSON with Moshi. Reading matches each of the three
 * keys by index and keeps parsed values and seen-flags in locals. It then copies only the seen
 * values onto a new instance; entityId and type land on properties the class inherits. The nested
 * entity goes through whatever adapter Moshi supplies for its type, and writing emits entity,
 * entityId and type in that order.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import life.ongo.android.app.models.api.common.OGResourceFile

class OGHomeScreenCardResourceFileMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeScreenCardResourceFileMedia>() {
    /**
     * Indices 0, 1 and 2 drive the when branches in fromJson, so the order here and there must
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity",
            "entityId",
            "type")

    private val nullableOGResourceFileAdapter: JsonAdapter<OGResourceFile?> =
            moshi.adapter(OGResourceFile::class.java, emptySet(), "entity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "entityId")

    override fun fromJson(reader: JsonReader): OGHomeScreenCardResourceFileMedia {
        var entity: OGResourceFile? = null
        var entityId: String? = null
        var type: String? = null
        // A key present with null overwrites the default with null, while a missing key leaves the
        // field as the constructor left it.
        var `isDefinedEntity`: Boolean = false
        var `isDefinedEntityId`: Boolean = false
        var `isDefinedType`: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1 without being consumed, hence skipName before skipValue;
            // a repeated key is parsed again and its last value kept.
            when (reader.selectName(options)) {
                0 -> {
                    entity = nullableOGResourceFileAdapter.fromJson(reader)
                    `isDefinedEntity` = true
                }
                1 -> {
                    entityId = nullableStringAdapter.fromJson(reader)
                    `isDefinedEntityId` = true
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    `isDefinedType` = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = OGHomeScreenCardResourceFileMedia()
        if (`isDefinedEntity`) {
            result.entity = entity
        }
        if (`isDefinedEntityId`) {
            result.entityId = entityId
        }
        if (`isDefinedType`) {
            result.type = type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OGHomeScreenCardResourceFileMedia?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        nullableOGResourceFileAdapter.toJson(writer, value_.entity)
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value_.entityId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGHomeScreenCardResourceFileMedia)"
}
