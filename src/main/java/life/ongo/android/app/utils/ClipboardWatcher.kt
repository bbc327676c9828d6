package life.ongo.android.app.utils

import android.content.ClipboardManager
import android.content.Context

/**
 * Holds the system clipboard manager and a clipboard change listener that forwards changes to [listener].
 */
class ClipboardWatcher(context: Context, val listener: ClipboardListener) {
    var clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * Built with `this` during construction; listener is a constructor property, so it is already
     * set.
     */
    var changeRelay = ClipboardChangeRelay(this)

    interface ClipboardListener {
        fun onClipboardChanged()
    }
}
