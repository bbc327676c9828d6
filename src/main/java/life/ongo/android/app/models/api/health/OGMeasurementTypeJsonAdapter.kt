/*
 * Converts OGMeasurementType objects to and from JSON objects with Moshi. fromJson goes through
 * the object's keys and matches each one against the options table by index. It reads the value
 * with one of three nested adapters and records that the key was seen. Only after the object
 * closes does it build the result with the no-argument constructor and copy in the fields that
 * were seen. toJson writes all eight keys in a fixed order using the same adapters, which are
 * looked up once, at construction, from the Moshi instance passed in.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGMeasurementTypeJsonAdapter(moshi: Moshi) : JsonAdapter<OGMeasurementType>() {
    /**
     * The position of each key here is the number selectName returns, and the when branches in
     * fromJson rely on this order. Inserting or reordering a key without renumbering those
     * branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active",
            "identifier",
            "internalUnits",
            "name",
            "objectId",
            "uiHints",
            "uiType",
            "unitClass")
    /**
     * The boxed Boolean type means a JSON null reads as null instead of failing as a primitive
     * boolean would. The last argument only labels the adapter in Moshi's error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")
    /**
     * This adapter is shared by all five string fields, and its label names only the first of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "identifier")
    private val nullableOGMeasurementUIHintAdapter: JsonAdapter<OGMeasurementUIHint?> =
            moshi.adapter(OGMeasurementUIHint::class.java, emptySet(), "uiHints")

    override fun fromJson(reader: JsonReader): OGMeasurementType {
        var active: Boolean? = null
        var identifier: String? = null
        var internalUnits: String? = null
        var name: String? = null
        var objectId: String? = null
        var uiHints: OGMeasurementUIHint? = null
        var uiType: String? = null
        var unitClass: String? = null
        // The Set flags tell an absent key from one sent as null. Both leave the local at null,
        // but only a key that is present overwrites the constructor's default.
        var activeSet: Boolean = false
        var identifierSet: Boolean = false
        var internalUnitsSet: Boolean = false
        var nameSet: Boolean = false
        var objectIdSet: Boolean = false
        var uiHintsSet: Boolean = false
        var uiTypeSet: Boolean = false
        var unitClassSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    active = this.nullableBooleanAdapter.fromJson(reader)
                    activeSet = true
                }
                1 -> {
                    identifier = this.nullableStringAdapter.fromJson(reader)
                    identifierSet = true
                }
                2 -> {
                    internalUnits = this.nullableStringAdapter.fromJson(reader)
                    internalUnitsSet = true
                }
                3 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                4 -> {
                    objectId = this.nullableStringAdapter.fromJson(reader)
                    objectIdSet = true
                }
                5 -> {
                    uiHints = this.nullableOGMeasurementUIHintAdapter.fromJson(reader)
                    uiHintsSet = true
                }
                6 -> {
                    uiType = this.nullableStringAdapter.fromJson(reader)
                    uiTypeSet = true
                }
                7 -> {
                    unitClass = this.nullableStringAdapter.fromJson(reader)
                    unitClassSet = true
                }
                -1 -> {
                    // A key outside the options table is dropped together with its whole value,
                    // nested objects included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"Weight","uiHints":null} sets name to "Weight" and uiHints to null, and
        // every other property keeps whatever OGMeasurementType's constructor gave it.
        val result_ = OGMeasurementType()
        if (activeSet) {
            result_.active = active
        }
        if (identifierSet) {
            result_.identifier = identifier
        }
        if (internalUnitsSet) {
            result_.internalUnits = internalUnits
        }
        if (nameSet) {
            result_.name = name
        }
        if (objectIdSet) {
            result_.objectId = objectId
        }
        if (uiHintsSet) {
            result_.uiHints = uiHints
        }
        if (uiTypeSet) {
            result_.uiType = uiType
        }
        if (unitClassSet) {
            result_.unitClass = unitClass
        }
        return result_
    }

    override fun toJson(writer: JsonWriter, value_: OGMeasurementType?) {
        if (value_ == null) {
            // A null value is refused here. Wrapping the adapter with nullSafe() makes a null get
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        this.nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("identifier")
        this.nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("internalUnits")
        this.nullableStringAdapter.toJson(writer, value_.internalUnits)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("objectId")
        this.nullableStringAdapter.toJson(writer, value_.objectId)
        writer.name("uiHints")
        this.nullableOGMeasurementUIHintAdapter.toJson(writer, value_.uiHints)
        writer.name("uiType")
        this.nullableStringAdapter.toJson(writer, value_.uiType)
        writer.name("unitClass")
        this.nullableStringAdapter.toJson(writer, value_.unitClass)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGMeasurementType)"
    }
}
