/*
 * Converts CommunitySearchResponse to and from a JSON object with pagination and results. fromJson
 * delegates each value to a sub-adapter, skips unknown keys, and requires both fields once the
 * object ends. The results array is read as a list of the result interface, so turning each
 * element into a concrete type is left to the Moshi instance.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.favorite.OGPagination as Pagination
import search.CommunitySearchResultResponse

class CommunitySearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommunitySearchResponse>() {
  /**
   * selectName maps pagination to 0 and results to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")

  private val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter(Pagination::class.java,
      emptySet(), "pagination")

  /**
   * The lookup runs when this adapter is built, so the Moshi instance must already supply an
   * adapter for the CommunitySearchResultResponse interface. This class never reads type to choose
   * between post and question results.
   */
  private val listOfCommunitySearchResultResponseAdapter:
      JsonAdapter<List<CommunitySearchResultResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommunitySearchResultResponse::class.java), emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(CommunitySearchResponse)"

  override fun fromJson(reader: JsonReader): CommunitySearchResponse {
    var pagination: Pagination? = null
    var results: List<CommunitySearchResultResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pagination = paginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination",
            "pagination", reader)
        // An empty results array yields an empty list and passes. Only a null or absent value
        // fails.
        1 -> results = listOfCommunitySearchResultResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. For example, {"results":[]} fails on pagination even though the
    // results are valid.
    return CommunitySearchResponse(
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommunitySearchResponse?) {
    // A null response throws here, so a nullable response needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    paginationAdapter.toJson(writer, value_.pagination)
    writer.name("results")
    // Each element is written by the list adapter, which passes it to the interface adapter found
    // at construction.
    listOfCommunitySearchResultResponseAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
