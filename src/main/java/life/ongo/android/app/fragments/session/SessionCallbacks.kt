/*
 * Contract between a session's element pages and the screen that hosts them. Pages report
 * activities as they are added, loaded or updated, save answers through the suspending
 * saveActivity, and call complete or next. The host supplies the shared playback view model.
 */
package life.ongo.android.app.fragments.session

import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import org.threeten.bp.ZonedDateTime

interface SessionCallbacks {
    /**
     * Implementers override this function. The sessionViewModel extension below only forwards to
     * it.
     */
    fun getSessionViewModel(): PlaybackPositionViewModel

    fun onActivityAdded(title: String?, elementType: String?, elementId: String?)

    fun onActivitiesLoaded(list: List<OGActivityLog>)

    fun onActivityUpdated(string: String?, string2: String?, value: Double?)

    /**
     * Defaults: every value null, and the pager stays (the yes/no page asks for advance, the
     * checklist moves on itself, and a multiple choice can be changed before moving on).
     */
    suspend fun saveActivity(
        string: String?,
        stringValue: String? = null,
        numberValue: Double? = null,
        booleanValue: Boolean? = null,
        dateValue: ZonedDateTime? = null,
        advance: Boolean = false
    )

    fun complete()

    fun next()
}

/** The view model under its property name, as the element fragments also read it. */
val SessionCallbacks.sessionViewModel: PlaybackPositionViewModel
    get() = getSessionViewModel()
