/*
 * Media row holder that starts the attachment dialog chain: showMediaOptions lists entries handled
 * by MediaDialogClickListener, whose follow-up dialog reports the combined choice through
 * listener; with a null listener the chain ends without any callback.
 */
package sessionsummary

import androidx.appcompat.app.AlertDialog
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.RecyclerBindingBase
import life.ongo.android.app.adapters.session_summary.SessionSummaryView

class MediaViewHolder(
    val binding: RecyclerBindingBase,
    val listener: SessionSummaryView?
    ) : SessionSummaryViewHolder(binding.root) {
    fun showMediaOptions() {
        val context = binding.root.context
        AlertDialog.Builder(context)
            .setItems(R.array.sessionSummaryMediaEntries, MediaDialogClickListener(context, this))
            .setNegativeButton(R.string.cancel, DismissClickListener(0))
            .show()
    }

    companion object
}
