package life.ongo.android.app.services.android

import android.app.Notification
import androidx.core.app.NotificationCompat
import app.di.AppComponent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager as e_2
import com.google.android.exoplayer2.offline.DownloadService as i_2
import com.google.android.exoplayer2.scheduler.Scheduler
import life.ongo.android.app.OGApplication

class OGMediaDownloadService : i_2(FOREGROUND_NOTIFICATION_ID_NONE) {

    /**
     * Resolved during construction, so OGApplication's component must already exist.
     */
    private var downloadManager: e_2 = (OGApplication.getComponent() as AppComponent).downloadServiceProvider.get()

    override fun getDownloadManager(): e_2 = downloadManager

    override fun getScheduler(): Scheduler? = null

    /** Not shown: the service runs without a foreground notification. */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        NotificationCompat.Builder(this, "downloads").build()

    companion object
}
