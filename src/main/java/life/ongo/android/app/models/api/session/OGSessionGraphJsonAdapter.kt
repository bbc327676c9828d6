/*
 * Reads and writes OGSessionGraph as a JSON object with "head" and "nodes" keys, passing each
 * value to a Moshi adapter fetched once when the adapter is built. fromJson matches names by index
 * through options, skips unknown keys, and assigns only the properties whose keys appeared. toJson
 * emits both names every time and lets the nested adapters handle null values.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OGSessionGraphJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OGSessionGraph>() {
  /**
   * Indexes must line up with the when branches in fromJson: 0 is head and 1 is nodes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("head", "nodes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "head")

  /**
   * Built from a parameterized Map<String, OGSessionGraphNode> type so that Moshi uses the node
   * adapter for each map value.
   */
  private val nullableMapOfStringOGSessionGraphNodeAdapter:
      JsonAdapter<Map<String, OGSessionGraphNode>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          OGSessionGraphNode::class.java), emptySet(), "nodes")

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OGSessionGraph").append(')') }

  public override fun fromJson(reader: JsonReader): OGSessionGraph {
    var head: String? = null
    var nodes: Map<String, OGSessionGraphNode>? = null
    // These flags record whether a key was present, so an absent key leaves the property's own
    // initializer in place.
    var head_set: Boolean = false
    var nodes_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          head = nullableStringAdapter.fromJson(reader)
          head_set = true
        }
        1 -> {
          nodes = nullableMapOfStringOGSessionGraphNodeAdapter.fromJson(reader)
          nodes_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed; otherwise the next selectName would land
          // on the leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OGSessionGraph().apply {
      if (head_set) {
        this.head = head
      }
      if (nodes_set) {
        this.nodes = nodes
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value: OGSessionGraph?) {
    // A null graph is rejected outright; nullable contents are handed to the nullable adapters
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("head")
    nullableStringAdapter.toJson(writer, value.head)
    writer.name("nodes")
    nullableMapOfStringOGSessionGraphNodeAdapter.toJson(writer, value.nodes)
    writer.endObject()
  }
}
