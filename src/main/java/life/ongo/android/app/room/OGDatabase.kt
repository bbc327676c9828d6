/*
 * Room database base class that exposes six DAO types through abstract accessors for Room to
 * implement; each accessor's return type, not its name, decides which DAO it returns.
 */
package life.ongo.android.app.room

import androidx.room.RoomDatabase
import app.data.session.LocationDataPointDao
import app.data.session.SessionDao
import app.data.session.SessionDownloadDao
import app.data.session.SyncDao
import app.data.session.TrackVariableDao
import app.data.session.WorkoutDataDao

abstract class  OGDatabase : RoomDatabase() {
    abstract fun cacheDao(): LocationDataPointDao
    abstract fun trackDao(): WorkoutDataDao
    abstract fun playlistDao(): SessionDao
    abstract fun downloadDao(): SessionDownloadDao
    abstract fun historyDao(): SyncDao
    abstract fun queueDao(): TrackVariableDao
}
