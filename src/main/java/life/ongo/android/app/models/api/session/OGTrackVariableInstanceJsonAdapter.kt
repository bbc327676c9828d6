/*
 * Converts OGTrackVariableInstance objects to and from JSON objects with Moshi. fromJson walks the
 * keys in any order and matches each against a fixed name table. It decodes each value with a type
 * adapter built once in the constructor and records whether the key was seen. Only after the
 * object ends does it build the instance and copy over the values that were present. toJson writes
 * all twelve keys back in a fixed order, with objectId under the "_id" key. The type adapters are
 * shared, so one instance serves every field of its type.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class OGTrackVariableInstanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGTrackVariableInstance>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so the order here
     * must match the numbered branches in fromJson; "_id" at index 9 feeds objectId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("booleanValue",
            "dateValue", "numberValue", "owner", "stringValue", "variable", "createdAt",
            "deleted", "hidden", "_id", "syncTime", "updatedAt")

    /**
     * Each adapter is resolved from the supplied Moshi when this adapter is built, and the
     * trailing name only labels lookup errors. This one also decodes deleted and hidden.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "booleanValue")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateValue")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "numberValue")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "owner")

    /**
     * This non-null variant is used for createdAt and updatedAt, so an explicit JSON null for
     * either is rejected in fromJson rather than stored.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "objectId")

    override fun fromJson(reader: JsonReader): OGTrackVariableInstance {
        reader.beginObject()

        var booleanValue: Boolean? = null
        // Each Set flag becomes 1 once its key is read, even when the value is null. An explicit
        // null therefore overwrites the field, while an absent key leaves the constructor's value.
        var booleanValueSet = 0

        var dateValue: ZonedDateTime? = null
        var dateValueSet = 0

        var numberValue: Double? = null
        var numberValueSet = 0

        var owner: String? = null
        var ownerSet = 0

        var stringValue: String? = null
        var stringValueSet = 0

        var variable: String? = null
        var variableSet = 0

        // createdAt, objectId and updatedAt carry no flag: a null here can only mean the key was
        // absent, because a present null throws.
        var createdAt: ZonedDateTime? = null
        var deleted: Boolean? = null
        var deletedSet = 0

        var hidden: Boolean? = null
        var hiddenSet = 0

        var objectId: String? = null
        var syncTime: ZonedDateTime? = null
        var syncTimeSet = 0

        var updatedAt: ZonedDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    booleanValue = nullableBooleanAdapter.fromJson(reader)
                    booleanValueSet = 1
                }
                1 -> {
                    dateValue = nullableZonedDateTimeAdapter.fromJson(reader)
                    dateValueSet = 1
                }
                2 -> {
                    numberValue = nullableDoubleAdapter.fromJson(reader)
                    numberValueSet = 1
                }
                3 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    ownerSet = 1
                }
                4 -> {
                    stringValue = nullableStringAdapter.fromJson(reader)
                    stringValueSet = 1
                }
                5 -> {
                    variable = nullableStringAdapter.fromJson(reader)
                    variableSet = 1
                }
                6 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property and the
                    // JSON key; for example {"createdAt": null} throws, while leaving out
                    // createdAt does not.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt", reader)
                }
                7 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    deletedSet = 1
                }
                8 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    hiddenSet = 1
                }
                9 -> {
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "objectId",
                        "_id", reader)
                }
                10 -> {
                    syncTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    syncTimeSet = 1
                }
                11 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updatedAt", reader)
                }
            }
        }
        reader.endObject()

        // The instance is built with its no-argument constructor, and then only flagged or
        // non-null values overwrite its defaults.
        return OGTrackVariableInstance().apply {
            if (booleanValueSet != 0) {
                this.booleanValue = booleanValue
            }
            if (dateValueSet != 0) {
                this.dateValue = dateValue
            }
            if (numberValueSet != 0) {
                this.numberValue = numberValue
            }
            if (ownerSet != 0) {
                this.owner = owner
            }
            if (stringValueSet != 0) {
                this.stringValue = stringValue
            }
            if (variableSet != 0) {
                this.variable = variable
            }
            // The elvis operator keeps whatever OGObject initialised when the key was missing.
            this.createdAt = createdAt ?: this.createdAt
            if (deletedSet != 0) {
                this.deleted = deleted
            }
            if (hiddenSet != 0) {
                this.hidden = hidden
            }
            this.objectId = objectId ?: this.objectId
            if (syncTimeSet != 0) {
                this.syncTime = syncTime
            }
            this.updatedAt = updatedAt ?: this.updatedAt
        }
    }

    override fun toJson(writer: JsonWriter, value_: OGTrackVariableInstance?) {
        // Null input is refused; callers that need JSON null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, and null values appear in the output only if the
        // writer's serializeNulls setting allows it.
        writer.beginObject()
        writer.name("booleanValue")
        nullableBooleanAdapter.toJson(writer, value_.booleanValue)
        writer.name("dateValue")
        nullableZonedDateTimeAdapter.toJson(writer, value_.dateValue)
        writer.name("numberValue")
        nullableDoubleAdapter.toJson(writer, value_.numberValue)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, value_.stringValue)
        writer.name("variable")
        nullableStringAdapter.toJson(writer, value_.variable)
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

    override fun toString(): String = "GeneratedJsonAdapter(OGTrackVariableInstance)"
}
