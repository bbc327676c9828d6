/*
 * Holds the inputs for a program preview list and derives from them which rows are shown and the
 * pack sections to display. visibilityFlags is computed once at construction, so later changes to
 * trackCompletions do not update it, while buildPackItems reads programTrack and completedIds
 * again on each call.
 */
package life.ongo.android.app.adapters.program_preview

import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGTrackComplete
import app.dordato.PackSection

open class DordaToPresenter(
    val programTrack: OGProgramTrack? = null,
    val labels: List<String>? = null,
    description: String? = null,
    var trackCompletions: List<OGTrackComplete>? = null,
    var completedIds: List<String>? = null,
    var sessionIndex: Int = 0,
    var ctaState: CTAState? = null,
    var isCompleted: Boolean = false
) {

    data class CTAState(
        var isTrackEnrolled: Boolean = false,
        var isTrackCompleted: Boolean = false,
        var isEmptySessionsCompleted: Boolean = true,
        var isLastSessionIndex: Boolean = false,
        var isResumeSession: Boolean = false
    )

    /**
     * Five flags in order: always true, non-empty trackCompletions, non-empty labels, description
     * with text, and always true; a null list counts as empty.
     */
    val visibilityFlags = arrayOf(
        true,
        trackCompletions?.isNotEmpty() == true,
        labels?.isNotEmpty() == true,
        !description.isNullOrEmpty(),
        true,
    ).toList()

    fun buildPackItems(): List<PackSection> {
        return if (programTrack?.packs != null) {
            // Each pack becomes one section, and all sections share the same completedIds list;
            // with no track or no packs the result is an empty list.
            programTrack.packs?.map { PackSection(name = it.title, sessions = it.sessions, programSessionCompletions = completedIds) }?.toMutableList() ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    enum class Type(val value: Int) {
        EMPTY(1),
        HEADER(2),
        LAST_COMPLETED(3),
        LIST(4),
        DESCRIPTION(5),
        ACTION(6),
        PROGRAM_PACK(7);

        companion object {
            /**
             * An unknown value, such as 0 or 8, falls back to EMPTY instead of throwing.
             */
            fun fromValue(v: Int) = values().firstOrNull {
                it.value == v
            } ?: EMPTY
        }
    }
}
