package life.ongo.android.app.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.models.api.session.OGElement
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

class PlaybackPositionViewModel(val sessionManager: OGSessionManager) : ViewModel() {

    /// dictionary keyed by item id that holds the saved item state
    var positionBundles = ConcurrentHashMap<String, Bundle?>()
    var pendingUpdates = 0
    @JvmField
    var trackingEnabled = true

    /**
     * Fetches any saved internal state for the given item id.
     */
    fun getItemState(id: String?): Bundle? {
        // A saved bundle wins. Otherwise a new bundle holds the matching visible element's
        // elapsedTime under "currentItemSeekTime", or -1 if no element matches. A null id makes
        // the ConcurrentHashMap lookup throw, so null is returned.
        return try {
            val element = sessionManager.visibleElements.value?.find { element: OGElement ->
                element.objectId == id
            }

            positionBundles[id]
                ?: Bundle().apply {
                    putLong("currentItemSeekTime", element?.elapsedTime ?: -1L)
                }
        } catch (e: Exception) {
            Logger.logException(e)
            null;
        }
    }

    /**
     * Saves the given bundle against the given item id
     */
    fun saveItemState(bundle: Bundle?, id: String?) {
        // A null id is ignored and nothing is stored.
        if (id == null) {
            return
        }

        try {
            // ConcurrentHashMap rejects null values, so a null bundle throws here. The error is
            // logged and the earlier entry is kept.
            positionBundles[id] = bundle
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
