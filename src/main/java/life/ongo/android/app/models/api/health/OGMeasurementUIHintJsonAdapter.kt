/*
 * Reads and writes OGMeasurementUIHint as a JSON object with "imperial" and "metric" keys, both
 * parsed by a single OGMeasurementTypeHint adapter obtained from Moshi at construction. fromJson
 * collects the values and presence flags first and builds the object only after the closing brace.
 * toJson always writes both keys, imperial first.
 */
package life.ongo.android.app.models.api.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGMeasurementUIHintJsonAdapter(moshi: Moshi) : JsonAdapter<OGMeasurementUIHint>() {
    /**
     * Index 0 is imperial and index 1 is metric, which matches the numbers in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imperial",
            "metric")
    /**
     * One adapter serves both keys because they share a type. The label is used only in error
     * messages.
     */
    private val nullableOGMeasurementTypeHintAdapter: JsonAdapter<OGMeasurementTypeHint?> =
            moshi.adapter(OGMeasurementTypeHint::class.java, emptySet(), "imperial")

    override fun fromJson(reader: JsonReader): OGMeasurementUIHint {
        var imperial: OGMeasurementTypeHint? = null
        var metric: OGMeasurementTypeHint? = null
        var imperialSet: Boolean = false
        var metricSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    imperial = this.nullableOGMeasurementTypeHintAdapter.fromJson(reader)
                    imperialSet = true
                }
                1 -> {
                    metric = this.nullableOGMeasurementTypeHintAdapter.fromJson(reader)
                    metricSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result_ = OGMeasurementUIHint()
        // Because both class defaults are null, an absent key and a null key give the same result
        // here. The flags only make a difference if those defaults change.
        if (imperialSet) {
            result_.imperial = imperial
        }
        if (metricSet) {
            result_.metric = metric
        }
        return result_
    }

    override fun toJson(writer: JsonWriter, value_: OGMeasurementUIHint?) {
        // A null value is refused here. Wrapping the adapter with nullSafe() makes a null get
        // written as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imperial")
        this.nullableOGMeasurementTypeHintAdapter.toJson(writer, value_.imperial)
        writer.name("metric")
        this.nullableOGMeasurementTypeHintAdapter.toJson(writer, value_.metric)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGMeasurementUIHint)"
    }
}
