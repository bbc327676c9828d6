/*
 * Reads and writes the favorites result as a JSON object with "results" and "pagination" keys.
 * Each value goes to its own nullable delegate adapter, and any other key is skipped.
 */
package life.ongo.android.app.models.api.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OGUserFavoritesResultJsonAdapter(moshi: Moshi) : JsonAdapter<OGUserFavoritesResult>() {
    /**
     * Index 0 is results and 1 is pagination, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "pagination")

    /**
     * Both delegate adapters are looked up once, when this adapter is built. They are then reused
     * for every read and write.
     */
    private val nullableListOfOGUserFavoriteAdapter: JsonAdapter<List<OGUserFavorite>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OGUserFavorite::class.java),
        emptySet(), "results")

    private val nullableOGPaginationAdapter: JsonAdapter<OGPagination?> =
        moshi.adapter(OGPagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): OGUserFavoritesResult {
        // Both default to null, so an absent key and an explicit null give the same result.
        var results: List<OGUserFavorite>? = null
        var pagination: OGPagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched name. For an unknown name it returns -1
            // without consuming it, which is why that branch skips the name before the value. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> results = nullableListOfOGUserFavoriteAdapter.fromJson(reader)
                1 -> pagination = nullableOGPaginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"results":[],"extra":1} gives an empty results list and a null pagination.
        return OGUserFavoritesResult(results = results, pagination = pagination)
    }

    override fun toJson(writer: JsonWriter, value_: OGUserFavoritesResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always named. A null field still goes through its nullable adapter, and
        // whether the pair then appears depends on the writer's serializeNulls setting.
        writer.name("results")
        nullableListOfOGUserFavoriteAdapter.toJson(writer, value_.results)
        writer.name("pagination")
        nullableOGPaginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGUserFavoritesResult)"
}
