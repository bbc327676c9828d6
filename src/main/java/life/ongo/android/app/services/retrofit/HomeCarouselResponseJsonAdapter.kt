/*
 * Parses HomeCarouselResponse from a JSON object with required "pagination" and "results" keys and
 * writes the same two keys back. Both nested values are handed to adapters taken from the Moshi
 * instance. Each key must be present and non-null, or parsing throws.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

class HomeCarouselResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeCarouselResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pagination",
        "results",
    )
    /**
     * Resolved at construction, so the Moshi instance must already be able to build an adapter for
     * Pagination.
     */
    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")
    /**
     * Types.newParameterizedType builds List<OGHomeCardProgramCarousel>, so Moshi picks a list
     * adapter that decodes each element with the card's own adapter.
     */
    private val resultsAdapter: JsonAdapter<List<OGHomeCardProgramCarousel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OGHomeCardProgramCarousel::class.java,
        ),
        emptySet(),
        "results",
    )

    override fun fromJson(reader: JsonReader): HomeCarouselResponse {
        var pagination: Pagination? = null
        var results: List<OGHomeCardProgramCarousel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate reads the nested object in full before the loop checks the next
                // key.
                0 -> pagination = paginationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pagination", "pagination", reader)

                1 -> results = resultsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)

                -1 -> {
                    // skipValue consumes a whole nested object or array, so unknown structured
                    // keys are skipped as well.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty results array passes; only a missing or null key fails.
        return HomeCarouselResponse(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeCarouselResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HomeCarouselResponse").append(')')
    }
}
