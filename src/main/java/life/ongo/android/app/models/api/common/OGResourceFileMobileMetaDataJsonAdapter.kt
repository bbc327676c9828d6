/*
 * Converts OGResourceFileMobileMetaData to and from a JSON object keyed height and width. fromJson
 * scans the object once, matches names through a prebuilt options table, parses matches with one
 * shared nullable Long adapter, skips other keys, and then copies the results onto a new instance.
 * toJson writes both keys in a fixed order.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGResourceFileMobileMetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OGResourceFileMobileMetaData>() {
    /**
     * Order matters here: selectName returns 0 for height and 1 for width, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "height")

    override fun fromJson(reader: JsonReader): OGResourceFileMobileMetaData {
        var height: Long? = null
        var width: Long? = null
        // These flags record which keys appeared, so an absent key leaves the field at its default
        // instead of being assigned.
        var isSetheight: Boolean = false
        var isSetwidth: Boolean = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    height = nullableLongAdapter.fromJson(reader)
                    isSetheight = true
                }
                1 -> {
                    width = nullableLongAdapter.fromJson(reader)
                    isSetwidth = true
                }
                -1 -> {
                    // Unknown names give -1, and both the name and its value must be skipped so
                    // that the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = OGResourceFileMobileMetaData()

        if(isSetheight) {
            result.height = height
        }
        if(isSetwidth) {
            result.width = width
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: OGResourceFileMobileMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("height")
        nullableLongAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableLongAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGResourceFileMobileMetaData)"
}
