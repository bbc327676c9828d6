/*
 * Converts OGPagination to and from a JSON object with the integer keys totalItems and totalPages.
 * Both keys are required. A JSON null fails as soon as it is read, and a missing key fails once
 * the object has closed.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OGPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<OGPagination>() {
    /**
     * selectName returns 0 for totalItems and 1 for totalPages, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalItems", "totalPages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalItems")

    override fun toString(): String = "GeneratedJsonAdapter(OGPagination)"

    override fun fromJson(reader: JsonReader): OGPagination? {
        var totalItems: Int? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Later duplicates overwrite earlier values, and unrecognized keys are skipped
            // together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    totalItems = intAdapter.fromJson(reader)
                    if (totalItems == null) {
                        throw Util.unexpectedNull("totalItems", "totalItems", reader)
                    }
                }
                1 -> {
                    totalPages = intAdapter.fromJson(reader)
                    if (totalPages == null) {
                        throw Util.unexpectedNull("totalPages", "totalPages", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run only after the whole object is consumed. So {"totalItems":5}
        // fails on totalPages, while {"totalItems":5,"totalPages":1} yields OGPagination(5, 1).
        return OGPagination(
            totalItems ?: throw Util.missingProperty("totalItems", "totalItems", reader),
            totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OGPagination?) {
        // Writing a null pagination throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalItems")
        intAdapter.toJson(writer, value_.totalItems)
        writer.name("totalPages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }
}
