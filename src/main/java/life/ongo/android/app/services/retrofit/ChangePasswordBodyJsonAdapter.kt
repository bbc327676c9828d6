/*
 * Converts ChangePasswordBody to and from JSON with Moshi. Both fields are required non-null
 * strings, so there is no default handling, and the constructor is called directly once the object
 * has been read.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordBody>() {
  /**
   * The index order of these names must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  override fun fromJson(reader: JsonReader): ChangePasswordBody {
    reader.beginObject()
    var oldPassword: String? = null
    var newPassword: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws unexpectedNull at once. A repeated name overwrites the earlier
          // value.
          oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPassword",
              "oldPassword", reader)
        }
        1 -> {
          newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
              "newPassword", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either name is absent from the object, missingProperty is thrown here, after endObject
    // has consumed the object.
    return ChangePasswordBody(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword",
            reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangePasswordBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes both names in declaration order. A null value throws before anything is written.
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordBody)"
}
