package app.sync.model

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSessionSet

/**
 * Represents an element or a set in the session plan.
 */
data class SessionGraphPlanItem(
    val set: OGSessionSet? = null,
    val element: OGElement? = null
)
