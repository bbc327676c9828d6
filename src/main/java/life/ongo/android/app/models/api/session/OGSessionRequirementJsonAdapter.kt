/*
 * Maps JSON objects with optional description and type keys to OGSessionRequirement and back. It
 * reads with a name table and one shared nullable String adapter, records which keys appeared, and
 * copies only those onto a default-constructed instance.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGSessionRequirementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGSessionRequirement>() {
    /**
     * Indices 0 and 1 here are what the when branches in fromJson match on, so the two must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(OGSessionRequirement)"

    override fun fromJson(reader: JsonReader): OGSessionRequirement {
        var description: String? = null
        // The flags let an explicit JSON null overwrite a default while an absent key leaves it.
        // An empty object {} yields an instance with both properties null.
        var descriptionSet = false
        var type: String? = null
        var typeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        val instance = OGSessionRequirement()
        if (descriptionSet) instance.description = description
        if (typeSet) instance.type = type
        return instance
    }

    /**
     * Throws on a null requirement, and writes description before type.
     */
    override fun toJson(writer: JsonWriter, value_: OGSessionRequirement?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("type"); nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
