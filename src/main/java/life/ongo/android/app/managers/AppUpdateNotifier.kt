/*
 * Runs a flexible in-app update through the Play Core AppUpdateManager and tells the user when the
 * download is ready. As an OnSuccessListener it receives AppUpdateInfo from an update check and
 * either starts the flexible flow or, if a download has already finished, shows the restart
 * snackbar. As an InstallStateUpdatedListener, registered on construction, it shows the same
 * snackbar when a download completes. Activity and manager are held only through weak references,
 * so each step does nothing once either has been collected.
 */
package life.ongo.android.app.managers

import android.app.Activity
import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import logging.Logger

class AppUpdateNotifier(
    private val activityRef: WeakReference<out Activity>,
    val updateManagerRef: WeakReference<AppUpdateManager>
) :
    OnSuccessListener<AppUpdateInfo>,
    InstallStateUpdatedListener {
    companion object {
    }

    init {
        // Registration happens only if the manager is still alive at construction; otherwise
        // install-state updates never reach this object.
        updateManagerRef.get()?.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateReadySnackbar()
        }
    }

    fun showUpdateReadySnackbar() {
        val activityView = activityRef.get()?.findViewById<View>(R.id.activity_og_layout)
        if (activityView != null) {
            // The activity is read again because the weak reference may have cleared since the
            // view lookup, and in that case no snackbar is shown.
            val appName = activityRef.get()?.getString(R.string.app_name) ?: return
            Snackbar.make(activityView, "$appName is ready to update.", Snackbar.LENGTH_LONG)
                .apply {
                    // Restart calls completeUpdate, which hands control to Play Core to install
                    // the downloaded update.
                    setAction("Restart") { updateManagerRef.get()?.completeUpdate() }
                    setActionTextColor(context.getColor(R.color.colorPrimaryAction))
                    show()
                }
        }
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        if (appUpdateInfo != null) {
            val activity = activityRef.get() ?: return
            // An update that has already downloaded is announced straight away instead of starting
            // the flow again.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateReadySnackbar()
            } else if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            ) {
                // Errors from starting the flow are logged rather than thrown out of the success
                // callback.
                try {
                    updateManagerRef.get()?.startUpdateFlow(
                        appUpdateInfo,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }
}
