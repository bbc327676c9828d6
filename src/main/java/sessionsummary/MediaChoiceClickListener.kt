/*
 * Handles a pick in the second media dialog: row 1 means video and any other row means image, and
 * together with the first dialog's option this picks one of four listener callbacks.
 */
package sessionsummary

import android.content.DialogInterface

class MediaChoiceClickListener(
    private val option: Int,
    private val owner: MediaViewHolder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val mediaType = if(which == 1) "video/*" else "image/*"
        // An option other than 0 or 1 matches no branch, so nothing is called.
        if(option == 0 && mediaType == "image/*") {
            owner.listener?.onRetry()
        } else if(option == 0 && mediaType == "video/*") {
            owner.listener?.onDiscard()
        } else if(option == 1 && mediaType == "image/*") {
            owner.listener?.onClose()
        } else if(option == 1 && mediaType == "video/*") {
            owner.listener?.onSave()
        }
    }
}
