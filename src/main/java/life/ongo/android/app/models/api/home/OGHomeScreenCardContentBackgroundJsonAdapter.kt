/*
 * Converts a card background between JSON and OGHomeScreenCardContentBackground, with both the
 * type and value keys optional and nullable.
 */
package life.ongo.android.app.models.api.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGHomeScreenCardContentBackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGHomeScreenCardContentBackground>() {
    /**
     * Index 0 is "type" and 1 is "value", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    /**
     * One nullable string adapter serves both properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): OGHomeScreenCardContentBackground {
        var type: String? = null
        var value: String? = null
        // The flags record which keys appeared, so {"value": null} clears value while a missing
        // key keeps the constructor default.
        var typeIsSet = false
        var valueIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeIsSet = true
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueIsSet = true
                }
                -1 -> {
                    // Keys other than type and value are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins, since each read overwrites its local before
        // the object is built.
        val result = OGHomeScreenCardContentBackground()
        if (typeIsSet) {
            result.type = type
        }
        if (valueIsSet) {
            result.value = value
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: OGHomeScreenCardContentBackground?) {
        // Writing a null background directly throws; callers must wrap the adapter with nullSafe()
        // to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(OGHomeScreenCardContentBackground)"
}
