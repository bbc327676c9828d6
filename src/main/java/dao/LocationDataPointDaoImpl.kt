/*
 * The insertion adapter holds the INSERT statement and binds the entity's thirteen columns. insert
 * runs it inside a transaction as a suspend call. Dates become ISO text through Converters.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.session.LocationDataPointDao
import converters.Converters
import java.util.concurrent.Callable
import life.ongo.android.app.models.api.session.OGLocationDataPoint

class LocationDataPointDaoImpl(val __db: RoomDatabase) : LocationDataPointDao {
  val converters: Converters = Converters()

  val __insertionAdapterOfOGLocationDataPoint: EntityInsertionAdapter<OGLocationDataPoint> =
      object : EntityInsertionAdapter<OGLocationDataPoint>(__db) {
    // OR REPLACE: a point saved again under its objectId overwrites the stored one.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGLocationDataPoint` (`seg`,`lat`,`lng`,`altitude`,`timestamp`,`ha`,`va`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind indexes start at 1 and follow the column order of createQuery, so objectId is 8 and
    // syncTime is 11.
    protected override fun bind(statement: SupportSQLiteStatement, entity: OGLocationDataPoint) {
      statement.bindLong(1, entity.seg.toLong())
      statement.bindDouble(2, entity.lat)
      statement.bindDouble(3, entity.lng)
      statement.bindDouble(4, entity.altitude)
      // timestamp, createdAt and updatedAt are required: a null date makes the converter return
      // null, and !! then throws NullPointerException, so the point is not inserted.
      statement.bindString(5, converters.fromZonedDateTime(entity.timestamp)!!)
      statement.bindDouble(6, entity.ha)
      statement.bindDouble(7, entity.va)
      statement.bindString(8, entity.objectId)
      statement.bindString(9, converters.fromZonedDateTime(entity.createdAt)!!)
      statement.bindString(10, converters.fromZonedDateTime(entity.updatedAt)!!)
      val _syncTime: String? = converters.fromZonedDateTime(entity.syncTime)
      // syncTime, deleted and hidden may be null and are then bound as SQL NULL; the two booleans
      // are stored as 1 and 0.
      if (_syncTime == null) statement.bindNull(11) else statement.bindString(11, _syncTime)
      val _deleted: Boolean? = entity.deleted
      if (_deleted == null) statement.bindNull(12) else statement.bindLong(12, if (_deleted) 1L else 0L)
      val _hidden: Boolean? = entity.hidden
      if (_hidden == null) statement.bindNull(13) else statement.bindLong(13, if (_hidden) 1L else 0L)
    }
  }

  /**
   * With inTransaction true, CoroutinesRoom.execute suspends the caller and runs the block on
   * Room's transaction dispatcher.
   */
  public override suspend fun insert(locationPoint: OGLocationDataPoint): Unit = CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfOGLocationDataPoint.insert(locationPoint)
      // Marking success lets endTransaction commit. If insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })
}
