/*
 * Converts SystemStatusResponse to and from JSON with Moshi, reading and writing one object whose
 * single member is "ongoWeb". Reading matches member names against options and hands each matched
 * value to a nested OngoWebStatus adapter. Writing always emits that member and passes its value
 * to the same nested adapter, even when the value is null.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SystemStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemStatusResponse>() {
  /**
   * selectName returns index 0 for "ongoWeb", so the order here must match the branches of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ongoWeb")

  private val nullableOngoWebStatusAdapter: JsonAdapter<OngoWebStatus?> =
      moshi.adapter(OngoWebStatus::class.java, emptySet(), "ongoWeb")

  /**
   * A missing or null "ongoWeb" leaves the field null, and if the key repeats, the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): SystemStatusResponse {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var ongoWeb: OngoWebStatus? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> ongoWeb = nullableOngoWebStatusAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return SystemStatusResponse(
        ongoWeb = ongoWeb
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ongoWeb")
    nullableOngoWebStatusAdapter.toJson(writer, value_.ongoWeb)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SystemStatusResponse").append(')')
  }
}
