/*
 * This Moshi adapter for SessionCompleteGraph reads the head string and the node list from a JSON
 * object, skipping any other key. It then sets them on a new instance, but only if their keys
 * appeared. toJson writes both keys back.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SessionCompleteGraphJsonAdapter(moshi: Moshi) : JsonAdapter<SessionCompleteGraph>() {
    private val options: JsonReader.Options = JsonReader.Options.of("head", "nodes")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "head")

    /**
     * Built from a parameterised List<OGSessionGraphNode> type, so Moshi's collection adapter
     * decodes each node with whatever adapter it has for OGSessionGraphNode.
     */
    private val nullableListOfOGSessionGraphNodeAdapter: JsonAdapter<List<OGSessionGraphNode>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OGSessionGraphNode::class.java), emptySet(), "nodes")

    override fun fromJson(reader: JsonReader): SessionCompleteGraph {
        reader.beginObject()

        var head: String? = null
        // headSet and nodesSet record whether each key was present; since both defaults are null,
        // an absent key and an explicit null end the same here.
        var headSet = 0

        var nodes: List<OGSessionGraphNode>? = null
        var nodesSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    head = nullableStringAdapter.fromJson(reader)
                    headSet = 1
                }
                1 -> {
                    nodes = nullableListOfOGSessionGraphNodeAdapter.fromJson(reader)
                    nodesSet = 1
                }
            }
        }
        reader.endObject()

        return SessionCompleteGraph().apply {
            if (headSet != 0) {
                this.head = head
            }
            if (nodesSet != 0) {
                this.nodes = nodes
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SessionCompleteGraph?) {
        // A null graph is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() changes that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("head")
        nullableStringAdapter.toJson(writer, value_.head)
        writer.name("nodes")
        nullableListOfOGSessionGraphNodeAdapter.toJson(writer, value_.nodes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SessionCompleteGraph)"
}
