/*
 * Callback interface that SessionSwipeAdapter hands to each SessionViewHolder it binds.
 */
package sessions

import life.ongo.android.app.downloads.SessionDownload

/** Told when a downloaded session's row is tapped (the download settings list). */
interface SessionSelectListener {
    fun onSessionSelected(download: SessionDownload)
}
