/*
 * Reads and writes OGShare as a JSON object with a single url key, using Moshi's String adapter.
 * Unknown keys are skipped on read, and a null value is rejected on write.
 */
package life.ongo.android.app.models.api.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OGShareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGShare>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): OGShare {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // An explicit null url throws at once, while an absent url is only caught after the
            // loop.
            0 ->
                url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // url has no default, so a missing key throws missingProperty instead of building an
        // object, e.g. {} fails.
        return OGShare(
url = url ?: throw Util.missingProperty("url", "url",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OGShare?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGShare)"
}
