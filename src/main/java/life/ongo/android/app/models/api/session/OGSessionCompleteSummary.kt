/*
 * Holds the parsed summary of a completed session and rebuilds an OGSessionGraph from the JSON
 * graph by keying its nodes on nodeId.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OGSessionCompleteSummary {
    var elements: List<OGElement>? = null
    @Json(name = "graph") var jsonGraph: SessionCompleteGraph? = null
    var sets: List<OGSessionSet>? = null
    var activityLogs: List<OGActivityLog>? = null
    /**
     * A summary created here defaults to version 1, but the adapter overwrites v with whatever the
     * input supplies, including null.
     */
    var v: Int? = SESSION_COMPLETE_SUMMARY_V

    companion object {
        private const val SESSION_COMPLETE_SUMMARY_V = 1
    }

    /**
     * Builds a new graph on every read. Duplicate nodeIds keep the last node, and a null jsonGraph
     * gives null nodes and head.
     */
    val graph: OGSessionGraph get() {
        val graph = OGSessionGraph()
        graph.nodes = jsonGraph?.nodes?.map { it.nodeId to it }?.toMap()
        graph.head = jsonGraph?.head
        return graph
    }
}
