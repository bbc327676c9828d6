/*
 * Converts OGActivityTemplate objects to and from JSON with Moshi. fromJson walks the object's
 * keys against the options table and decodes each value with one of the typed delegate adapters.
 * Only after the whole object is read does it copy the collected values onto a fresh
 * OGActivityTemplate. toJson writes the same ten keys back in a fixed order, with objectId going
 * out under "_id". The delegates are built once from the given Moshi and shared by both
 * directions.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [OGActivityTemplate].
 */
class OGActivityTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<OGActivityTemplate>() {

    /**
     * Key table for selectName: each name's position is the index that fromJson's when branches
     * on, so reordering this list means renumbering those branches. The JSON key "_id" fills the
     * objectId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier",
        "info",
        "name",
        "owner",
        "createdAt",
        "deleted",
        "hidden",
        "_id",
        "syncTime",
        "updatedAt"
    )

    /**
     * One string delegate is shared by identifier, info, name and owner, and the ZonedDateTime
     * delegates below likewise serve more than one timestamp field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "identifier"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "createdAt"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "deleted"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "objectId"
    )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "syncTime"
    )

    override fun fromJson(reader: JsonReader): OGActivityTemplate {
        // Every value starts as null; the *Set flags record whether a key was present at all, so
        // an explicit JSON null can be told apart from a missing key.
        var identifier: String? = null
        var info: String? = null
        var name: String? = null
        var owner: String? = null
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var hidden: Boolean? = null
        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var identifierSet = false
        var infoSet = false
        var nameSet = false
        var ownerSet = false
        var deletedSet = false
        var hiddenSet = false
        var syncTimeSet = false

        reader.beginObject()
        // A key that repeats is decoded again and its last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    identifierSet = true
                }
                1 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    infoSet = true
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                3 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = true
                }
                4 -> {
                    // createdAt, _id and updatedAt reject an explicit JSON null with a
                    // JsonDataException, yet an absent key is accepted and leaves the new
                    // instance's own value in place.
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "createdAt",
                            "createdAt",
                            reader
                        )
                }
                5 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = true
                }
                6 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = true
                }
                7 -> {
                    objectId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "objectId",
                            "_id",
                            reader
                        )
                }
                8 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = true
                }
                9 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updatedAt",
                            "updatedAt",
                            reader
                        )
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its value are skipped to keep the reader aligned; for example {"extra":
                    // [1,2]} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Flagged fields are copied even when null: {"name": null} sets name to null, while an
        // object with no name key leaves name as the constructor set it.
        return OGActivityTemplate().apply {
            if (identifierSet) {
                this.identifier = identifier
            }
            if (infoSet) {
                this.info = info
            }
            if (nameSet) {
                this.name = name
            }
            if (ownerSet) {
                this.owner = owner
            }
            // For these three properties null can only mean the key was absent, so the elvis keeps
            // the instance's existing value.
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
     * Every property is written, nulls included; whether a null entry survives in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, template: OGActivityTemplate?) {
        if (template == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, template.identifier)
        writer.name("info")
        nullableStringAdapter.toJson(writer, template.info)
        writer.name("name")
        nullableStringAdapter.toJson(writer, template.name)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, template.owner)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, template.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, template.deleted)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, template.hidden)
        writer.name("_id")
        stringAdapter.toJson(writer, template.objectId)
        writer.name("syncTime")
        nullableZonedDateTimeAdapter.toJson(writer, template.syncTime)
        writer.name("updatedAt")
        zonedDateTimeAdapter.toJson(writer, template.updatedAt)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGActivityTemplate)"
    }
}
