/*
 * Forwards each primary-clip change from the system clipboard to the listener held by the given
 * ClipboardWatcher.
 */
package life.ongo.android.app.utils

import android.content.ClipboardManager

class ClipboardChangeRelay(val watcher: ClipboardWatcher) :
    ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        watcher.listener.onClipboardChanged()
    }
}
