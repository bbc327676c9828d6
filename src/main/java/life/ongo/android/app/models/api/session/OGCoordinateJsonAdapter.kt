/*
 * Converts OGCoordinate to and from a JSON object holding a single coordinates array of numbers,
 * decoded and encoded through one List<Double> delegate adapter.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OGCoordinateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OGCoordinate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates")
    
    /**
     * Types builds the parameterized List<Double> type, with boxed Double elements, so Moshi can
     * supply a matching list adapter.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
            moshi.adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "coordinates")
    
    override fun fromJson(reader: JsonReader): OGCoordinate {
        var coordinates: List<Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // coordinates is required: an explicit null fails here with unexpectedNull,
                    // and a missing key fails below with missingProperty, so both {} and
                    // {"coordinates": null} are rejected.
                    coordinates =
                            listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OGCoordinate(
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: OGCoordinate?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        listOfDoubleAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(OGCoordinate)"
    }
}
