/*
 * Decodes and encodes the feed page wrapper OGCommunityFeedResponse, which requires both a
 * "pagination" object and a "results" array. Reading gathers the two values in any key order and
 * builds the response only after the object closes. Writing emits them in fixed order.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

class OGCommunityFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")
    private val oGPaginationAdapter: JsonAdapter<Pagination> = moshi.adapter(Pagination::class.java, emptySet(), "pagination")
    /**
     * Elements are declared as the base type OGCommunityFeedResult, so the concrete class of each
     * entry depends on whatever adapter the Moshi instance has for that type; this adapter does no
     * dispatch itself.
     */
    private val listOfOGCommunityFeedResultAdapter: JsonAdapter<List<OGCommunityFeedResult>> = moshi.adapter(Types.newParameterizedType(List::class.java, OGCommunityFeedResult::class.java), emptySet(), "results")
    /**
     * An empty results array is accepted and yields an empty list; only a null value or an absent
     * key fails.
     */
    override fun fromJson(reader: JsonReader): OGCommunityFeedResponse {
        reader.beginObject()
        var pagination: Pagination? = null
        var results: List<OGCommunityFeedResult>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pagination = oGPaginationAdapter.fromJson(reader) ?: throw unexpectedNull("pagination", "pagination", reader)
                1 -> results = listOfOGCommunityFeedResultAdapter.fromJson(reader) ?: throw unexpectedNull("results", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key surfaces here as missingProperty, naming both the property and its JSON
        // key.
        return OGCommunityFeedResponse(
                pagination = pagination ?: throw missingProperty("pagination", "pagination", reader),
                results = results ?: throw missingProperty("results", "results", reader)
        )
    }
    /**
     * Delegates pagination and each result entry to the adapters resolved in the constructor, so
     * the output shape of each entry depends on the adapter for OGCommunityFeedResult.
     */
    override fun toJson(writer: JsonWriter, response: OGCommunityFeedResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        oGPaginationAdapter.toJson(writer, response.pagination)
        writer.name("results")
        listOfOGCommunityFeedResultAdapter.toJson(writer, response.results)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(OGCommunityFeedResponse)"
}
