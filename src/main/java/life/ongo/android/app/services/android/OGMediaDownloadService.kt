/*
 * A download service whose DownloadManager comes from the application's dependency component; it
 * has no foreground notification and no scheduler.
 */
package life.ongo.android.app.services.android

import android.app.Notification
import androidx.core.app.NotificationCompat
import app.di.AppComponent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import life.ongo.android.app.OGApplication

class OGMediaDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {

    /**
     * This runs when the instance is constructed, so OGApplication's component must already exist
     * and be an AppComponent, or the cast throws.
     */
    private var downloadManager: DownloadManager = (OGApplication.getComponent() as AppComponent).downloadServiceProvider.get()

    override fun getDownloadManager(): DownloadManager = downloadManager

    /**
     * Without a Scheduler, the service is not restarted in the background to resume downloads once
     * their requirements are met.
     */
    override fun getScheduler(): Scheduler? = null

    /** Not shown: the service runs without a foreground notification. */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        NotificationCompat.Builder(this, "downloads").build()

    companion object
}
