/*
 * Reads and writes CommunitySearchPostResult as a JSON object with the keys _id, type and object.
 * fromJson gathers each field into a nullable local as keys arrive in any order and skips unknown
 * keys. Only after endObject does it build the result, throwing if any field never appeared.
 * toJson writes all three fields in a fixed order.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.community.OGCommunityPost

class CommunitySearchPostResultJsonAdapter(moshi: Moshi) : JsonAdapter<CommunitySearchPostResult>() {
  /**
   * selectName returns 0 for _id, 1 for type and 2 for object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "type", "object")

  /**
   * This one String adapter is shared by objectId and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val postAdapter: JsonAdapter<OGCommunityPost> = moshi.adapter(OGCommunityPost::class.java,
      emptySet(), "obj")

  override fun toString(): String = "GeneratedJsonAdapter(CommunitySearchPostResult)"

  override fun fromJson(reader: JsonReader): CommunitySearchPostResult {
    var objectId: String? = null
    var type: String? = null
    var obj: OGCommunityPost? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "_id",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // The post's inner shape is handled by whichever adapter Moshi supplies for
        // OGCommunityPost.
        2 -> obj = postAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "object",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys are checked in order _id, type, object. For example, a body with only type and object
    // fails on _id.
    return CommunitySearchPostResult(
        objectId = objectId ?: throw Util.missingProperty("objectId", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        obj = obj ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommunitySearchPostResult?) {
    // Null input throws instead of producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output uses the JSON names _id and object, not the Kotlin property names, so it round-trips
    // through fromJson.
    writer.name("_id")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("object")
    postAdapter.toJson(writer, value_.obj)
    writer.endObject()
  }
}
