/*
 * Maps each stored download state to its database id and to the label and icon the session preview
 * shows. Rows are turned back into states through fromId.
 */
package life.ongo.android.app.downloads

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * State of a stored session download. The id is what the SessionDownload table keeps in its
 * state column.
 */
enum class SessionDownloadState(val id: Int) {
    /**
     * These ids are what existing rows already hold. Changing one makes saved downloads read back
     * as another state, or as UNKNOWN.
     */
    UNKNOWN(0),
    QUEUED(1),
    DOWNLOADING(2),
    COMPLETE(3),
    FAILED(4),
    EXPIRED(5);

    /** The session preview's download label for this state. */
    val stringRes: Int
        get() = when (this) {
            // There is no else branch, so adding a state fails to compile until it has a label
            // here and an icon below.
            UNKNOWN -> R.string.session_download_unknown
            QUEUED -> R.string.session_download_queued
            DOWNLOADING -> R.string.session_download_downloading
            COMPLETE -> R.string.session_download_complete
            FAILED -> R.string.session_download_failed
            EXPIRED -> R.string.session_download_expired
        }

    /** The session preview's download icon for this state; none while the progress bar shows. */
    val iconRes: Int?
        get() = when (this) {
            UNKNOWN -> android.R.drawable.stat_sys_download
            COMPLETE -> R.drawable.ic_circle_check_active
            FAILED, EXPIRED -> R.drawable.ic_error_24
            QUEUED, DOWNLOADING -> null
        }

    companion object {
        /**
         * An id that no state has gives UNKNOWN.
         */
        fun fromId(id: Int): SessionDownloadState = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
