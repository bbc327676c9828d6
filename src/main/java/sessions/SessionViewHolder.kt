/*
 * Row holder that looks up its two text views once, then on each bind fills them from a
 * SessionDownload and installs a new click listener for it.
 */
package sessions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.community.ui.ClickListener
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.downloads.SessionDownload

/** One row of the download settings list: the session title and its download state. */
class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Replaced on every bind, so it always holds the download the row currently shows.
     */
    var download: SessionDownload? = null
    var listener: SessionSelectListener? = null

    private val titleText: TextView = view.findViewById(R.id.settingsDownloadTitle)
    private val stateText: TextView = view.findViewById(R.id.settingsDownloadState)

    /**
     * The click listener is created anew for each download, so a recycled row never acts on its
     * previous item.
     */
    fun bind(download: SessionDownload) {
        this.download = download
        titleText.text = download.title
        stateText.setText(download.state.stringRes)
        // A tap opens the session only when its download is complete (ClickListener kind 1).
        itemView.setOnClickListener(ClickListener(download, this, 1))
    }
}
