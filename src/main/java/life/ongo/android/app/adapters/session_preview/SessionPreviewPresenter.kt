/*
 * Holds the inputs for a session preview list. At construction it derives which row types are
 * visible and builds a SessionGraphWalker over the session, which may be null.
 */
package life.ongo.android.app.adapters.session_preview

import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import app.sync.model.SessionGraphWalker

open class SessionPreviewPresenter(
    val session: OGSession? = null,
    val hideFlag: Boolean? = null,
    val descriptions: List<String>? = null,
    val actions: List<String>? = null,
    val expectations: List<OGElement>? = null,
    val description: String? = null,
    var showHeader: Boolean = false,
    var showActions: Boolean = false,
    var title: String? = null
) {
    val elements: List<OGElement>? = null
    val sessionPlanState = SessionGraphWalker(session)
    /**
     * Seven flags in order: always true, non-empty descriptions, non-empty actions, a description
     * that is not blank, always true, non-empty expectations unless the session sets
     * hideWhatToExpect, and always true.
     */
    val visibilityFlags = arrayOf(
        true,
        descriptions?.isNotEmpty() == true,
        actions?.isNotEmpty() == true,
        !description.isNullOrBlank(),
        true,
        expectations?.isNotEmpty() == true && session?.hideWhatToExpect != true,
        true
    ).toList()

    enum class Type(val value: Int) {
        EMPTY(1),
        HEADER(2),
        LIST(3),
        DESCRIPTION(4),
        ACTION(5),
        ELEMENT_INFO(6),
        SESSION_PLAN_HEADER(7),
        SESSION_PLAN_ELEMENT(8),
        SESSION_SET_HEADER(9);

        companion object {
            /**
             * Any value outside 1 to 9 maps to EMPTY.
             */
            fun fromValue(v: Int) = values().firstOrNull {
                it.value == v
            } ?: EMPTY
        }
    }
}
