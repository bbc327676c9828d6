/*
 * Converts CommunitySearchQuestionResult to and from JSON with the keys _id, type and object.
 * Fields may arrive in any order and are held in nullable locals until the object closes. The
 * result is built only once all three are known. toJson always emits the three keys in the order
 * _id, type, object.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import life.ongo.android.app.models.api.community.OGCommunityQuestion

class CommunitySearchQuestionResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunitySearchQuestionResult>() {
  /**
   * The index of each name is the branch taken below: _id is 0, type is 1 and object is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "type", "object")

  /**
   * Both objectId and type are read and written through this single String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  /**
   * How an OGCommunityQuestion is parsed depends on the adapter the Moshi instance returns for it.
   */
  private val questionAdapter: JsonAdapter<OGCommunityQuestion> =
      moshi.adapter(OGCommunityQuestion::class.java, emptySet(), "obj")

  override fun toString(): String = "GeneratedJsonAdapter(CommunitySearchQuestionResult)"

  override fun fromJson(reader: JsonReader): CommunitySearchQuestionResult {
    var objectId: String? = null
    var type: String? = null
    var obj: OGCommunityQuestion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null _id fails immediately through unexpectedNull, naming both objectId
        // and _id.
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An unknown key, whatever its value's type, is skipped whole by the -1 branch.
        2 -> obj = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "object",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty covers keys that never appeared. For example, {"_id":"a","type":"q"} fails
    // here on obj.
    return CommunitySearchQuestionResult(
        objectId = objectId ?: throw Util.missingProperty("objectId", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        obj = obj ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommunitySearchQuestionResult?) {
    // Refusing null keeps the non-null reads below valid.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    // The question is written under object, matching the key fromJson expects.
    writer.name("object")
    questionAdapter.toJson(writer, value_.obj)
    writer.endObject()
  }
}
