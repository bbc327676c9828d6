/*
 * Converts CommunityStoryTypesBody to and from JSON while keeping the default list for types.
 * fromJson records in a bitmask whether types arrived. If it did, the plain constructor is called.
 * Otherwise Kotlin's defaults constructor is called through cached reflection, so storyTypes fills
 * in. toJson always writes the types array.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityStoryTypesBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunityStoryTypesBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("types")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  /**
   * Volatile, so a constructor cached by one thread is seen by others. If two threads race, both
   * may look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<CommunityStoryTypesBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CommunityStoryTypesBody)"

  override fun fromJson(reader: JsonReader): CommunityStoryTypesBody {
    var types_: List<String>? = null
    // A set bit asks the defaults constructor to use that parameter's default. Starting from -1
    // sets every bit, so every parameter begins as defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          types_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_",
              "types", reader)
          // Reading types clears bit 0, so -1 becomes 0xfffffffe, which is -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present, so the primary constructor can be used directly.
    if (mask0 == 0xfffffffe.toInt()) {
      // types_ is non-null here because bit 0 is cleared only after a non-null read.
      return CommunityStoryTypesBody(
          types = types_ as List<String>
      )
    } else {
      // The defaults constructor takes the list, the int mask and a marker parameter. It is found
      // by reflection on first use and reused afterwards.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          CommunityStoryTypesBody::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // With bit 0 still set, the null passed for types_ is ignored and storyTypes is used
      // instead. For example, {} yields the three default types.
      return localConstructor.newInstance(
          types_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommunityStoryTypesBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("types")
    listOfStringAdapter.toJson(writer, value_.types)
    writer.endObject()
  }
}
