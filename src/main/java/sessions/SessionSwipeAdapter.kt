/*
 * ListAdapter for downloaded sessions: submitted lists are diffed with
 * SessionDownload.diffCallback, and each bind passes the current listener to the row.
 */
package sessions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.downloads.SessionDownload

/** The download settings list; rows are swiped away by the fragment's ItemTouchHelper. */
class SessionSwipeAdapter : ListAdapter<SessionDownload, SessionViewHolder>(SessionDownload.diffCallback) {

    /**
     * Read at bind time, so a new listener reaches only rows bound after it is set.
     */
    var listener: SessionSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder =
        SessionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_settings_download_item, parent, false)
        )

    /**
     * getItem reads the list most recently submitted and diffed.
     */
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        holder.listener = listener
        holder.bind(getItem(position))
    }
}
