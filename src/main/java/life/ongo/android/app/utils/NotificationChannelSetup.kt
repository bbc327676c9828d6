package life.ongo.android.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationChannelSetup {
    fun createNotificationChannels(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with vibration and lights off keeps ongoing tracking, playback and
            // download notifications silent.
            val runTrackingChannel = NotificationChannel(
                "runTracking",
                "Run Tracking",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                enableLights(false)
            }
            val sessionAudioChannel = NotificationChannel(
                "sessionAudio",
                "Session Player",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                enableLights(false)
            }
            val downloadsChannel = NotificationChannel(
                "mediaDownloadServiceNotificationChannel",
                "Downloads",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                enableLights(false)
            }

            val channels = arrayListOf(runTrackingChannel, sessionAudioChannel, downloadsChannel)

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager: NotificationManager? =
                context.getSystemService(NotificationManager::class.java)
            // With no manager, nothing is registered and no error is raised.
            notificationManager?.createNotificationChannels(channels)
        }
    }
}
