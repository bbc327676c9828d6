/*
 * Converts OGResourceFileDownloadMetaData to and from JSON with Moshi. Reading builds a new object
 * and skips every key other than size; writing always emits the size key.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OGResourceFileDownloadMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OGResourceFileDownloadMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "size")

  override fun fromJson(reader: JsonReader): OGResourceFileDownloadMetaData {
    var size: Long? = null
    var size_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 means size and -1 means any
      // unknown name.
      when (reader.selectName(options)) {
        0 -> {
             size = nullableLongAdapter.fromJson(reader)
             size_set =true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OGResourceFileDownloadMetaData().apply {
      // An absent key keeps the property's default, while an explicit JSON null still assigns
      // null.
      if (size_set) {
        this.size = size
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: OGResourceFileDownloadMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    // A null size is written as a JSON null rather than leaving the key out.
    nullableLongAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OGResourceFileDownloadMetaData)"
}
