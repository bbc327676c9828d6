/*
 * Handles a pick in the media options dialog by opening a dialog of attachment options, passing
 * the picked row on as the option for MediaChoiceClickListener.
 */
package sessionsummary

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import sessionsummary.DismissClickListener as CancelClickListener

class MediaDialogClickListener(
    private val context: Context,
    private val owner: MediaViewHolder
) : DialogInterface.OnClickListener {
    override fun onClick(view: DialogInterface?, selection: Int) {
        // The cancel button uses DismissClickListener under a local alias name.
        AlertDialog.Builder(context)
            .setTitle(R.string.session_summary_media_empty)
            .setNegativeButton(R.string.cancel, CancelClickListener())
            .setItems(R.array.community_attachment_options, MediaChoiceClickListener(selection, owner))
            .show()
    }
}
