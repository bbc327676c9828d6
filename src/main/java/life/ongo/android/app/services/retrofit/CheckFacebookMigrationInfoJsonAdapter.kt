/*
 * Converts CheckFacebookMigrationInfo to and from a one-key JSON object. fromJson reads keys in
 * any order, keeps the Boolean, and skips anything else. toJson writes the flag back under the
 * same name.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckFacebookMigrationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckFacebookMigrationInfo>() {
  /**
   * selectName returns 0 for needsFacebookMigration and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("needsFacebookMigration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "needsFacebookMigration")

  override fun toString(): String = "GeneratedJsonAdapter(CheckFacebookMigrationInfo)"

  override fun fromJson(reader: JsonReader): CheckFacebookMigrationInfo {
    var needsFacebookMigration: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once. If the key repeats, the last value wins.
        0 -> needsFacebookMigration = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needsFacebookMigration",
            "needsFacebookMigration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key can only be detected after the loop, once all keys have been seen.
    return CheckFacebookMigrationInfo(
        needsFacebookMigration = needsFacebookMigration ?: throw Util.missingProperty("needsFacebookMigration",
            "needsFacebookMigration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckFacebookMigrationInfo?) {
    // Null is refused rather than written as JSON null, so callers needing that must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("needsFacebookMigration")
    booleanAdapter.toJson(writer, value_.needsFacebookMigration)
    writer.endObject()
  }
}
