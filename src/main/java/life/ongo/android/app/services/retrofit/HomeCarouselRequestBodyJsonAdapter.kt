/*
 * Maps HomeCarouselRequestBody to a JSON object with a "types" array of strings. When that key is
 * absent, fromJson builds the object with no arguments, so the class's default list fills in. A
 * null array is an error. toJson always writes the array.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeCarouselRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HomeCarouselRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("types")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "types")

    override fun fromJson(reader: JsonReader): HomeCarouselRequestBody {
        var types: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null types value is rejected here, so the only way to get the default list is
                // to leave the key out.
                0 -> types = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("types_", "types", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} this returns HomeCarouselRequestBody(), whose types is the one-element default
        // list; for {"types": []} it keeps the empty list.
        return if (types != null) {
            HomeCarouselRequestBody(types = types)
        } else {
            HomeCarouselRequestBody()
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeCarouselRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfStringAdapter.toJson(writer, value.types)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("HomeCarouselRequestBody").append(')')
    }
}
