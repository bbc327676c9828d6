/*
 * Builds three lists once, during construction, by walking a chain of graph nodes from the head
 * through each node's next link. Element nodes go into the traversal and metadata when
 * condition-enabled, and into the plan unless hidden. Set nodes add a header, then each visible
 * member once, to the plan. Their member ids repeat per round in the traversal. The getters expose
 * the internal lists typed as read-only List.
 */
package app.sync.model

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionGraph
import life.ongo.android.app.models.api.session.OGSessionSet
import life.ongo.android.app.models.local.session.SessionElementMetaData

class SessionGraphWalker(
    val graph: OGSessionGraph? = null,
    val elements: List<OGElement>? = null,
    val sets: List<OGSessionSet>? = null,
    val conditionEnabledElementIds: Set<String>? = null
) {
    private val currentGraphTraversal = mutableListOf<String>()
    private val currentGraphMetaData = mutableListOf<SessionElementMetaData>()
    private val currentGraphPlan = mutableListOf<SessionGraphPlanItem>()

    constructor(
        session: OGSession?,
        conditionEnabledElementIds: Set<String>? = null
    ) : this(session?.graph, session?.elements, session?.sets, conditionEnabledElementIds)

    val graphTraversal: List<String>
        get() = currentGraphTraversal

    val graphMetaData: List<SessionElementMetaData>
        get() = currentGraphMetaData

    val graphPlan: List<SessionGraphPlanItem>
        get() = currentGraphPlan

    init {
        graph?.head?.let { head ->
            dfs(head)
        }
    }

    private fun dfs(currentNodeId: String) {
        // A missing node id ends the whole walk here, so later nodes are skipped.
        val node = graph?.nodes?.get(currentNodeId) ?: return
        if (node.type == "element") {
            if (conditionEnabledElementIds == null || conditionEnabledElementIds.contains(node.nodeId)) {
                currentGraphTraversal.add(node.nodeId)
                currentGraphMetaData.add(SessionElementMetaData())
            }
            // An unmatched id yields null, and since null is not true, a null element is still
            // added to the plan.
            val element = elements?.firstOrNull { it.objectId == node.nodeId }
            if (element?.isHiddenInPreview != true) {
                currentGraphPlan.add(SessionGraphPlanItem(set = null, element = element))
            }
        } else if (node.type == "set") {
            // An unknown set id also stops the walk without following next.
            val set = sets?.firstOrNull { it.objectId == node.nodeId } ?: return
            currentGraphPlan.add(SessionGraphPlanItem(set = set, element = null))

            // Add each visible element of the set to the plan once
            val numberOfRepeat = set.rounds ?: 0
            val elementIdsInSet = set.elements ?: emptyList()

            elementIdsInSet
                .mapNotNull { elements?.firstOrNull { element -> element.objectId == it } }
                .forEach { element ->
                    if (element.isHiddenInPreview != true) {
                        // This mutates the same element object held in elements, so callers see a
                        // zero duration afterwards.
                        element.resourceFile?.duration = 0.0
                        currentGraphPlan.add(SessionGraphPlanItem(set = null, element = element))
                    }
                }

            // With elements [a, b] and rounds 2, this appends a, b, a, b with round metadata 1, 1,
            // 2, 2 of 2. With null or zero rounds, it adds nothing.
            for (i in 0 until numberOfRepeat) {
                val roundElementIds = if (conditionEnabledElementIds != null) {
                    elementIdsInSet.filter { it in conditionEnabledElementIds }
                } else {
                    elementIdsInSet
                }
                currentGraphTraversal += roundElementIds
                currentGraphMetaData += roundElementIds.map {
                    SessionElementMetaData(
                        it,
                        set.title,
                        i + 1,
                        numberOfRepeat,
                    )
                }
            }
        } else {
            return
        }

        // Recursion depth equals the chain length, so the next links must end.
        node.next?.let {
            dfs(it)
        }
    }
}
