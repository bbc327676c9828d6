/*
 * Converts OGCommentResponse to and from JSON with Moshi, in the same way the answer response
 * adapter does. The pagination and comment-list adapters are built once from the Moshi instance.
 * fromJson accepts the keys in any order, and a later duplicate overwrites an earlier one. Both
 * fields are required, and the object is only constructed after the whole JSON object has been
 * consumed. toJson always writes pagination first and then results.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import life.ongo.android.app.models.api.favorite.OGPagination as Pagination

import com.squareup.moshi.internal.Util

class OGCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommentResponse>() {
  /**
   * The position of each name is the index that selectName returns, so the order must stay in step
   * with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pagination", "results")

  private val oGPaginationAdapter: JsonAdapter<Pagination> = moshi.adapter(Pagination::class.java, emptySet(),
      "pagination")

  private val listOfOGCommunityCommentAdapter: JsonAdapter<List<OGCommunityComment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OGCommunityComment::class.java), emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(OGCommentResponse)"

  override fun fromJson(reader: JsonReader): OGCommentResponse {
    var pagination: Pagination? = null
    var results: List<OGCommunityComment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected immediately, since the constructor takes only non-null
        // values.
        0 -> pagination = oGPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination",
            "pagination", reader)
        1 -> results = listOfOGCommunityCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent from the input fails here with missingProperty; for example,
    // {"pagination": {...}} alone throws for results.
    return OGCommentResponse(
        pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OGCommentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    oGPaginationAdapter.toJson(writer, value.pagination)
    writer.name("results")
    listOfOGCommunityCommentAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
