/*
 * Holds the data for a session summary screen and derives a session plan walker and a list of
 * section flags from it. The row kinds are named by the Type enum.
 */
package life.ongo.android.app.adapters.session_summary

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.models.api.session.OGSessionComplete
import app.sync.model.SessionGraphWalker

open class SessionSummaryPresenter(
    val session: OGSessionComplete? = null,
    val healthData: OGHealthData? = null,
    val healthDataList: List<OGHealthData>? = null,
    val measurementsData: List<OGHealthData>? = null,
    val measurementTypes: List<OGMeasurementType>? = null
) {

    /**
     * When the session or its trackSessionSummary is null, the walker receives nulls for the
     * graph, elements and sets.
     */
    val sessionPlan = SessionGraphWalker(
        session?.trackSessionSummary?.graph,
        session?.trackSessionSummary?.elements,
        session?.trackSessionSummary?.sets
    )
    /**
     * Five flags, where index 3 depends on the current community identifier and index 4 on the
     * plan graph having entries. This property must stay declared after sessionPlan, because
     * properties initialize in order and it reads sessionPlan.
     */
    val flags = listOf(
        true,
        true,
        true,
        // Enabled only for one specific community
        OGCommunityManager.currentCommunityIdentifier == "app.ongo.community.21a12f9e5ccd4c9d9c59c2dd07e04a09",
        !sessionPlan.graphPlan.isEmpty(),
    )

    enum class Type(val value: Int) {
        // Each entry carries a fixed integer value from 1 to 8, in declaration order.
        EMPTY(1),
        HEADER(2),
        SESSION_PLAN(3),
        SET(4),
        ELEMENT(5),
        NOTES(6),
        MEDIA(7),
        MEASUREMENTS(8);

        companion object
    }

}
