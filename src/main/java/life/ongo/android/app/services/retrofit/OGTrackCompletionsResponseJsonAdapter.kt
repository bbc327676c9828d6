/*
 * Reads and writes OGTrackCompletionsResponse as a JSON object with a required "pagination" object
 * and a required "results" list. Each is handled by an adapter that the given Moshi instance
 * supplies. The reader loops over the keys, skips unknown ones and rejects an explicit null
 * immediately. After the object closes, it rejects any required key that never appeared. Neither
 * property has a default, so construction is a plain call with named arguments.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import life.ongo.android.app.models.api.session.OGTrackComplete
import com.squareup.moshi.internal.Util

class OGTrackCompletionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OGTrackCompletionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")

    /**
     * The adapter is looked up once when this adapter is created, so each fromJson call reuses it.
     */
    private val oGPaginationAdapter: JsonAdapter<Pagination> = moshi.adapter(
        Pagination::class.java,
        emptySet(),
        "pagination"
    )

    private val listOfOGTrackCompleteAdapter: JsonAdapter<List<OGTrackComplete>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OGTrackComplete::class.java),
        emptySet(),
        "results"
    )

    override fun fromJson(reader: JsonReader): OGTrackCompletionsResponse {
        var pagination: Pagination? = null
        var results: List<OGTrackComplete>? = null

        reader.beginObject()
        // Keys may arrive in any order; indices 0 and 1 follow the order given to Options.of.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, which is why skipName is
                    // called separately.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pagination = oGPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                }
                1 -> {
                    // A repeated "results" key replaces the earlier list.
                    results = listOfOGTrackCompleteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }
            }
        }
        reader.endObject()

        // For example, {"results": []} throws a missing-property error for "pagination" only after
        // the whole object has been consumed.
        return OGTrackCompletionsResponse(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OGTrackCompletionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pagination")
        oGPaginationAdapter.toJson(writer, value_.pagination)
        writer.name("results")
        listOfOGTrackCompleteAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only an initial size for the builder, and longer text still fits.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("OGTrackCompletionsResponse")
            append(')')
        }
    }
}
