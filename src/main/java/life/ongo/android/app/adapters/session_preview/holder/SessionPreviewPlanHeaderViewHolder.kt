/*
 * Renders a session's download state into the header: the progress bar mode and value, the status
 * text, an optional icon, and whether a click may retry. DownloadClickListener checks retryEnabled
 * before restarting and calls bindDownload again afterwards. retryEnabled starts false, so clicks
 * do nothing until bindDownload has run once.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.ProgressItemBinding
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import utils.toVisibility

class SessionPreviewPlanHeaderViewHolder(val binding: ProgressItemBinding, val downloadManager: DownloadManager) : PreviewHolder(binding.root) {
    var retryEnabled: Boolean = false

    fun bindDownload(download: SessionDownload?) {
        val progress = download?.progress
        binding.progressBar.isIndeterminate = progress == null || progress <= -1.0
        // Only fractions strictly between 0 and 1 set the bar value. For example, 0.456 gives
        // floor(45.6) = 45. A value of 0, 1.0 or null leaves the bar's previous value in place.
        if (progress != null && progress > 0 && progress < 1.0) {
            val progressInt = Math.floor(progress * 100).toInt()
            binding.progressBar.progress = progressInt
        }

        // A null download counts as UNKNOWN, so retry is enabled and UNKNOWN's text and icon are
        // shown.
        val state = download?.state ?: SessionDownloadState.UNKNOWN
        retryEnabled = state == SessionDownloadState.UNKNOWN || state == SessionDownloadState.FAILED || state == SessionDownloadState.EXPIRED
        val imageVisibility = toVisibility(state.iconRes != null)
        val progressBarVisibility = toVisibility(
            state == SessionDownloadState.QUEUED || state == SessionDownloadState.DOWNLOADING
        )

        binding.proficiency.setText(state.stringRes)
        binding.icon.visibility = imageVisibility
        val iconRes = state.iconRes
        if (iconRes != null) {
            binding.icon.setImageResource(iconRes)
        }
        binding.progressBar.visibility = progressBarVisibility
    }
}
