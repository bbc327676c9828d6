/*
 * Converts OGSessionGraphNode to and from a JSON object with "_id", "type" and "next". fromJson
 * accepts fields in any order and throws if _id or type is null or absent. A bitmask records
 * whether next was read. That mask then chooses between the primary constructor and a reflective
 * defaults-aware constructor cached in constructorRef.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OGSessionGraphNodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OGSessionGraphNode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "type", "next")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nodeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  /**
   * Volatile, so a constructor looked up on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OGSessionGraphNode>? = null

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OGSessionGraphNode").append(')') }

  public override fun fromJson(reader: JsonReader): OGSessionGraphNode {
    var nodeId: String? = null
    var type: String? = null
    var next: String? = null
    // Bit 2 (0x4) stands for next, the third parameter, and a set bit means that parameter should
    // take its default. Reading next clears it: -1 and 0xfffffffb gives 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nodeId = stringAdapter.fromJson(reader)
          // stringAdapter is non-nullable, so a JSON null for _id is caught here with the JSON
          // name in the error.
          if (nodeId == null) {
              throw Util.unexpectedNull("nodeId", "_id", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
          }
        }
        2 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when next was read, so every argument is known and the primary constructor
    // is called directly. If next was absent, the mask stays -1.
    if (mask0 == 0xfffffffb.toInt()) {
      return OGSessionGraphNode(
        nodeId = nodeId ?: throw Util.missingProperty("nodeId", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        next = next
      )
    } else {
      // Kotlin's defaults constructor takes the three strings, the mask and a marker parameter.
      // With mask -1 it ignores the passed next and applies its null default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OGSessionGraphNode> = this.constructorRef ?:
          OGSessionGraphNode::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missing-property checks are evaluated as arguments, so an absent _id or type throws
      // before the reflective call.
      return localConstructor.newInstance(
        nodeId ?: throw Util.missingProperty("nodeId", "_id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        next,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all three names; nodeId and type go through the non-null adapter because the class
   * guarantees they are set.
   */
  public override fun toJson(writer: JsonWriter, value: OGSessionGraphNode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.nodeId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.endObject()
  }
}
