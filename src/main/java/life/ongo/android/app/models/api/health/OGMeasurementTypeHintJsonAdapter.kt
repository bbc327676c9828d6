/*
 * Reads and writes OGMeasurementTypeHint as a JSON object with "factor", "label" and "precision"
 * keys. The class is built with its no-argument constructor and filled through its mutable
 * properties, so fromJson records which keys appeared and assigns only those, leaving the others
 * at their initial values. toJson writes all three keys in that fixed order.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGMeasurementTypeHintJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGMeasurementTypeHint>() {
    /**
     * The index order here, factor 0, label 1 and precision 2, differs from the class's property
     * order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("factor", "label", "precision")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "factor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "precision")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OGMeasurementTypeHint").append(')')
    }

    override fun fromJson(reader: JsonReader): OGMeasurementTypeHint {
        var factor: Double? = null
        var precision: Int? = null
        var label: String? = null
        // A _set flag separates an explicit JSON null, which assigns null, from an absent key,
        // which leaves the property's own initializer in place; both give null with the current
        // class.
        var factor_set = false
        var precision_set = false
        var label_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    factor = nullableDoubleAdapter.fromJson(reader)
                    factor_set = true
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    label_set = true
                }
                2 -> {
                    precision = nullableIntAdapter.fromJson(reader)
                    precision_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = OGMeasurementTypeHint()
        if (factor_set) {
            result.factor = factor
        }
        if (label_set) {
            result.label = label
        }
        if (precision_set) {
            result.precision = precision
        }
        return result
    }

    /**
     * Writes every key even when its value is null; the writer's serializeNulls setting decides
     * whether such entries appear.
     */
    override fun toJson(writer: JsonWriter, value: OGMeasurementTypeHint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("factor")
        nullableDoubleAdapter.toJson(writer, value.factor)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("precision")
        nullableIntAdapter.toJson(writer, value.precision)
        writer.endObject()
    }
}
