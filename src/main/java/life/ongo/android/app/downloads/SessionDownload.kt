/*
 * Holds one downloaded session's data for display in a list, with a DiffUtil callback that matches
 * rows by session id and then compares the whole record.
 */
package life.ongo.android.app.downloads

import androidx.recyclerview.widget.DiffUtil
import org.threeten.bp.ZonedDateTime

data class SessionDownload(
    val sessionId: String,
    val isSingle: Boolean,
    val coverUrl: String?,
    val title: String,
    val state: SessionDownloadState,
    val progress: Double,
    val sessionFileSize: Long?,
    val downloadDate: ZonedDateTime,
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SessionDownload>() {
            override fun areItemsTheSame(oldItem: SessionDownload, newItem: SessionDownload): Boolean = oldItem.sessionId == newItem.sessionId
            // Data class equality compares every constructor property, so a progress change from
            // 0.4 to 0.5 counts as changed contents for the same row.
            override fun areContentsTheSame(oldItem: SessionDownload, newItem: SessionDownload): Boolean = oldItem == newItem
        }
    }
}
