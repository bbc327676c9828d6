/*
 * Reads and writes OGSessionCompleteSummary as JSON, mapping the jsonGraph field to the key graph.
 * Lists and the graph are handed to element adapters obtained from Moshi. fromJson records which
 * keys appeared and assigns only those, so a missing v keeps the model default of 1, while an
 * explicit null v sets it to null. toJson writes all five keys in alphabetical order, whatever
 * their values.
 */
package life.ongo.android.app.models.api.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OGSessionCompleteSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<OGSessionCompleteSummary>() {

    /**
     * selectName returns a position in this list, and the when branches 0 to 4 in fromJson depend
     * on that order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("activityLogs", "elements", "graph", "sets",
                    "v")

    /**
     * Types.newParameterizedType builds the List<OGActivityLog> type, so Moshi can resolve the
     * adapter for the list's elements.
     */
    private val nullableListOfOGActivityLogAdapter: JsonAdapter<List<OGActivityLog>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OGActivityLog::class.java), emptySet(), "activityLogs")

    private val nullableListOfOGElementAdapter: JsonAdapter<List<OGElement>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OGElement::class.java), emptySet(), "elements")

    private val nullableSessionCompleteGraphAdapter: JsonAdapter<SessionCompleteGraph?> = moshi.adapter(SessionCompleteGraph::class.java,
            emptySet(), "jsonGraph")

    private val nullableListOfOGSessionSetAdapter: JsonAdapter<List<OGSessionSet>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OGSessionSet::class.java), emptySet(), "sets")

    /**
     * A boxed Int lets a JSON null for v come back as null instead of raising an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "v")

    /**
     * Unlike the session adapter, no key here rejects null. An empty object {} yields null lists
     * and graph, with v left at 1.
     */
    override fun fromJson(reader: JsonReader): OGSessionCompleteSummary {
        reader.beginObject()

        var activityLogs: List<OGActivityLog>? = null
        var activityLogsSet = false

        var elements: List<OGElement>? = null
        var elementsSet = false

        var jsonGraph: SessionCompleteGraph? = null
        var jsonGraphSet = false

        var sets: List<OGSessionSet>? = null
        var setsSet = false

        var v: Int? = null
        var vSet = false


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activityLogs = nullableListOfOGActivityLogAdapter.fromJson(reader)
                    activityLogsSet = true
                }
                1 -> {
                    elements = nullableListOfOGElementAdapter.fromJson(reader)
                    elementsSet = true
                }
                2 -> {
                    jsonGraph = nullableSessionCompleteGraphAdapter.fromJson(reader)
                    jsonGraphSet = true
                }
                3 -> {
                    sets = nullableListOfOGSessionSetAdapter.fromJson(reader)
                    setsSet = true
                }
                4 -> {
                    v = nullableIntAdapter.fromJson(reader)
                    vSet = true
                }
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val ogSessionCompleteSummary = OGSessionCompleteSummary()

        // Assignment is guarded by the flags, so only keys that were present overwrite the
        // defaults of the new summary.
        if(activityLogsSet) { ogSessionCompleteSummary.activityLogs = activityLogs }
        if(elementsSet) { ogSessionCompleteSummary.elements = elements }
        if(jsonGraphSet) { ogSessionCompleteSummary.jsonGraph = jsonGraph }
        if(setsSet) { ogSessionCompleteSummary.sets = sets }
        if(vSet) { ogSessionCompleteSummary.v = v }
        return ogSessionCompleteSummary
    }

    override fun toJson(writer: JsonWriter, value: OGSessionCompleteSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityLogs")
        nullableListOfOGActivityLogAdapter.toJson(writer, value.activityLogs)
        writer.name("elements")
        nullableListOfOGElementAdapter.toJson(writer, value.elements)
        writer.name("graph")
        // Written under graph, the key fromJson reads at index 2, so jsonGraph survives a round
        // trip.
        nullableSessionCompleteGraphAdapter.toJson(writer, value.jsonGraph)
        writer.name("sets")
        nullableListOfOGSessionSetAdapter.toJson(writer, value.sets)
        writer.name("v")
        nullableIntAdapter.toJson(writer, value.v)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OGSessionCompleteSummary)"
    }

}
