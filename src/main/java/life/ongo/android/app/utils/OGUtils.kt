/*
 * Static helpers that Java can also call through @JvmStatic. The dialog helper returns a builder
 * that the caller must still show, and it joins the message and the string resource with no
 * separator. The three snackbar helpers differ only in the icon placed before the text.
 */
package life.ongo.android.app.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.snackbar.Snackbar
import life.ongo.android.app.extensions.SnackbarIcon

/** Plain dialogs and snackbars for screens without the activity's snackbar container. */
object OGUtils {

    /** A dialog titled [titleRes] showing [message] followed by [messageRes], with an OK button. */
    @JvmStatic
    fun neutralDialog(context: Context, message: String, messageRes: Int, titleRes: Int): AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(message + context.getString(messageRes))
            .setNeutralButton(R.string.ok, null)

    @JvmStatic
    fun showSnackbarWarning(view: View, text: CharSequence): Snackbar = showSnackbar(view, text, SnackbarIcon.WARNING)

    @JvmStatic
    fun showSnackbarError(view: View, text: CharSequence): Snackbar = showSnackbar(view, text, SnackbarIcon.FAILURE)

    @JvmStatic
    fun showSnackbarInfo(view: View, text: CharSequence): Snackbar = showSnackbar(view, text, null)

    /**
     * The snackbar is already shown when it is returned, so callers can only adjust or dismiss a
     * visible one.
     */
    private fun showSnackbar(view: View, text: CharSequence, icon: SnackbarIcon?): Snackbar {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (icon != null) {
            // The icon goes at the text's start edge, so right-to-left layouts put it on the
            // right. If Material's text view is not found, the snackbar shows without an icon.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(view.context, icon.iconRes), null, null, null
                )
        }
        snackbar.show()
        return snackbar
    }
}
