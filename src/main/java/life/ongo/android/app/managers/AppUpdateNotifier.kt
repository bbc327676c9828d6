package life.ongo.android.app.managers

import android.app.Activity
import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import logging.Logger

/**
 * Both references are weak, so callbacks that arrive after the activity or manager has been
 * collected do nothing instead of keeping them alive.
 */
class AppUpdateNotifier(
    private val activityRef: WeakReference<Activity>,
    private val updateManagerRef: WeakReference<xb.b_2>
) :
    ac.a_2<xb.a_2>,
    hc.c_2<InstallState> {
    companion object {
    }

    init {
        // Hands itself to the manager once, at construction; if the manager is already gone,
        // nothing is passed.
        updateManagerRef.get()?.d(this)
    }

    override fun a(state: InstallState) {
        // Only the DOWNLOADED status shows the prompt; every other install state is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateReadySnackbar()
        }
    }

    fun showUpdateReadySnackbar() {
        val activityView = activityRef.get()?.findViewById<View>(R.id.activity_og_layout)
        if (activityView != null) {
            // The activity is read again and may have been collected since the view lookup; then
            // no snackbar is shown.
            val appName = activityRef.get()?.getString(R.string.app_name) ?: return
            Snackbar.make(activityView, "$appName is ready to update.", Snackbar.LENGTH_LONG)
                .apply {
                    setAction("Restart") { updateManagerRef.get()?.completeUpdate() }
                    setActionTextColor(context.getColor(R.color.colorPrimaryAction))
                    show()
                }
        }
    }

    override fun onSuccess(appUpdateInfo: xb.a_2?) {
        if (appUpdateInfo != null) {
            val activity = activityRef.get() ?: return
            // An update already downloaded takes priority over starting a new one.
            if (appUpdateInfo.b == InstallStatus.DOWNLOADED) {
                showUpdateReadySnackbar()
            } else if ((appUpdateInfo.a == UpdateAvailability.UPDATE_AVAILABLE) &&
                appUpdateInfo.a(xb.c_2.c()) != null
            ) {
                // A failure starting the update is logged rather than thrown, so the success
                // callback never crashes the caller.
                try {
                    updateManagerRef.get()?.c(
                        appUpdateInfo,
                        activity
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }
}
