package life.ongo.android.app

import android.content.Intent
import androidx.compose.ui.graphics.h_2
import androidx.lifecycle.f
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.e_2
import compat.ForegroundServiceStarter
import constants.ElementTypes
import life.ongo.android.app.services.android.OGSessionService

/**
 * Lifecycle observer that hands an active session over to OGSessionService.
 */
class SessionBackgroundModeObserver(private val helper: AppHelper) : f {
    override fun d(owner: t_2) {
        // Only when the service is already running is it told to resume in the foreground.
        if (OGSessionService.isRunning) {
            e_2.g(
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_RESUME_FOREGROUND",
                OGApplication.getAppContext()
            )
        }
    }

    override fun l(owner: t_2) {
        val session = helper.sessionViewModel.sessionManager.session
        val visibleElements = helper.sessionViewModel.sessionManager.visibleElements.d()

        // Without a session or visible elements there is nothing to hand over.
        if (session == null || visibleElements.isNullOrEmpty()) {
            return
        }

        // Only continue when the current index points at a visible element
        if (!h_2.F(visibleElements).k(helper.sessionViewModel.pendingUpdates) || !helper.sessionViewModel.trackingEnabled) {
            return
        }

        val element = visibleElements[helper.sessionViewModel.pendingUpdates!!]

        // Only background element types start the foreground service. The session name falls back
        // to an empty string when the title is null.
        if (ElementTypes.backgroundElementTypes.contains(element.type)) {
            val sessionId = session.objectId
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

    override fun e(owner: t_2) {}

    override fun h(owner: t_2) {}

    override fun n(owner: t_2) {}

    override fun t(owner: t_2) {}
}
