/*
 * Pairs a debug alert dialog with the argument holder that fills it. asBundle writes the keys that
 * onCreateDialog reads back.
 */
package life.ongo.android.app.fragments.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** The developer screen's debug session dialog ("debug_session"): shows the session it was given. */
class SessionDialogFragment : DialogFragment() {

    /**
     * With no arguments, or a missing key, the title or message is null and the dialog shows none.
     * The OK button has no listener and only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("sessionId"))
            .setMessage(arguments?.getString("sessionThumbUrl"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

/** Arguments of [SessionDialogFragment]. */
data class SessionDialogArgs(
    val sessionId: String,
    val sessionThumbUrl: String?,
    val isSingle: Boolean,
    val isDownloaded: Boolean
) {
    /**
     * The keys here must match the getString keys above. A null sessionThumbUrl is stored as a
     * null value.
     */
    fun asBundle(): Bundle = bundleOf(
        "sessionId" to sessionId,
        "sessionThumbUrl" to sessionThumbUrl,
        "isSingle" to isSingle,
        "isDownloaded" to isDownloaded
    )
}
