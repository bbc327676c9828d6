/*
 * Switches a running session between foreground and background service mode as the whole app
 * becomes visible or hidden. On start, if OGSessionService is running, it passes a
 * resume-foreground action string and the app context to e_2.g. On stop, it reads the session and
 * visible elements from the playback view model. It starts OGSessionService as a foreground
 * service only when tracking is enabled, pendingUpdates is a valid index and that element's type
 * is a background type.
 */
package life.ongo.android.app

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.e_2
import compat.ColorHelper as ForegroundServiceStarter
import constants.OGElementType as ElementTypes
import life.ongo.android.app.services.android.OGSessionService

class SessionBackgroundModeObserver(private val helper: AppHelper) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (OGSessionService.isRunning) {
            e_2.g(
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_RESUME_FOREGROUND",
                OGApplication.getAppContext()
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val session = helper.sessionViewModel.sessionManager.session
        val visibleElements = helper.sessionViewModel.sessionManager.visibleElements.value

        if (session == null || visibleElements.isNullOrEmpty()) {
            return
        }

        // Only continue when the current index points at a visible element
        if (helper.sessionViewModel.pendingUpdates !in visibleElements.indices || !helper.sessionViewModel.trackingEnabled) {
            return
        }

        val element = visibleElements[helper.sessionViewModel.pendingUpdates!!]

        if (ElementTypes.getBackgroundElementTypes().contains(element.type)) {
            val sessionId = session.objectId
            // A missing title is sent as an empty string.
            val sessionName = session.title ?: ""

            val intent = Intent(OGApplication.getAppContext(), OGSessionService::class.java).apply {
                putExtra("sessionId", sessionId)
                putExtra("sessionName", sessionName)
                putExtra("currentElement", element.objectId)
                putExtra("startingElementIndex", helper.sessionViewModel.pendingUpdates)
            }

            ForegroundServiceStarter.startForegroundService(OGApplication.getAppContext(), intent)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
