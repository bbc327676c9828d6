/*
 * Converts MacroCalculatorResponse to and from JSON with a single optional "url" string. While
 * reading, bit 0 of a mask is cleared once "url" is seen, even when its value is null. If the key
 * never appears, the object is built through a cached constructor found by reflection, which
 * applies the declared default. Writing always passes the url to the nullable string adapter.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MacroCalculatorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MacroCalculatorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    @Volatile
    private var constructorRef: Constructor<MacroCalculatorResponse>? = null
    override fun fromJson(reader: JsonReader): MacroCalculatorResponse {
        var url: String? = null
        // -1 means no property has been read yet; reading "url" makes it -2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null is accepted here, so {"url": null} and {} both yield a null url but
                    // take different construction paths.
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return MacroCalculatorResponse(url)
        }

        var ref = constructorRef
        if (ref == null) {
            ref = MacroCalculatorResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ref
        }

        // This is reached only when "url" was absent: mask -1 marks url for its default, and the
        // trailing null fills the marker parameter.
        return ref.newInstance(url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MacroCalculatorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        // A null url is either written as null or dropped, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("MacroCalculatorResponse")
            append(')')
        }
    }
}
