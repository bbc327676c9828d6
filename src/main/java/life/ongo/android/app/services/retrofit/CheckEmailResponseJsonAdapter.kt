/*
 * Converts CheckEmailResponse to and from JSON with Moshi. It reads two required booleans by name
 * and skips any other names. Neither has a default, so the constructor is called directly after
 * the object is read.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckEmailResponse>() {
  /**
   * The index order of these names must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isValidEmail", "isEmailAvailable")

  /**
   * One boolean adapter serves both properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isValidEmail")

  override fun fromJson(reader: JsonReader): CheckEmailResponse {
    reader.beginObject()
    var isValidEmail: Boolean? = null
    var isEmailAvailable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws unexpectedNull here, and a non-boolean value fails inside the
          // adapter. A repeated name keeps the last value.
          isValidEmail = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isValidEmail", "isValidEmail", reader)
        }
        1 -> {
          isEmailAvailable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEmailAvailable", "isEmailAvailable", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent name throws missingProperty, so a response carrying only one of the two flags is
    // rejected.
    return CheckEmailResponse(
        isValidEmail = isValidEmail ?: throw Util.missingProperty("isValidEmail", "isValidEmail",
            reader),
        isEmailAvailable = isEmailAvailable ?: throw Util.missingProperty("isEmailAvailable",
            "isEmailAvailable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckEmailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both flags are always written, since neither can be null.
    writer.beginObject()
    writer.name("isValidEmail")
    booleanAdapter.toJson(writer, value.isValidEmail)
    writer.name("isEmailAvailable")
    booleanAdapter.toJson(writer, value.isEmailAvailable)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CheckEmailResponse)"
}
