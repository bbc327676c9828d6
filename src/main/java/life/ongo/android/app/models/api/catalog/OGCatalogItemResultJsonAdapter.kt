/*
 * Reads and writes OGCatalogItemResult with Moshi's streaming API. pagination is optional and may
 * be null, but results must not be a JSON null. Each element of results is decoded through the
 * adapter Moshi supplies for OGCatalogItem. Values are buffered while the keys are walked and then
 * copied into a new result after the closing brace.
 */
package life.ongo.android.app.models.api.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.favorite.OGPagination

class OGCatalogItemResultJsonAdapter(moshi: Moshi) : JsonAdapter<OGCatalogItemResult>() {
    /**
     * Index 0 is pagination and index 1 is results, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")

    private val nullableOGPaginationAdapter: JsonAdapter<OGPagination?> =
        moshi.adapter(OGPagination::class.java, emptySet(), "pagination")

    private val listOfOGCatalogItemAdapter: JsonAdapter<List<OGCatalogItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGCatalogItem::class.java),
        emptySet(), "results")

    override fun fromJson(reader: JsonReader): OGCatalogItemResult {
        var pagination: OGPagination? = null
        // The flag separates an explicit "pagination": null from an absent key, although both end
        // with pagination null because null is also the default.
        var paginationSet = false
        var results: List<OGCatalogItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pagination = nullableOGPaginationAdapter.fromJson(reader)
                    paginationSet = true
                }
                1 -> {
                    results = listOfOGCatalogItemAdapter.fromJson(reader)
                    // A JSON null for results aborts the read; an absent key is handled after
                    // endObject by keeping the empty list.
                    if (results == null) {
                        throw Util.missingProperty("results", "results", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra response
                    // fields do not break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OGCatalogItemResult().apply {
            if (paginationSet) {
                this.pagination = pagination
            }
            // For example, an object with only a pagination key yields an empty results list
            // instead of failing.
            this.results = results ?: this.results
        }
    }

    /**
     * Always writes both keys, even when pagination is null; value_ must be non-null because this
     * adapter does not wrap itself for nulls.
     */
    override fun toJson(writer: JsonWriter, value_: OGCatalogItemResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullableOGPaginationAdapter.toJson(writer, value_.pagination)
        writer.name("results")
        listOfOGCatalogItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("OGCatalogItemResult")
            .append(')') }
}
