/*
 * Persists and reads sync-related models through Room. The init block builds one SQL adapter per
 * kind of write: eight inserts, eight deletes and one update. Each suspend write method runs its
 * adapter inside a transaction through CoroutinesRoom.execute. Read methods take a pooled
 * RoomSQLiteQuery, bind the argument and run the query off the calling thread. They then copy
 * cursor columns by name into a fresh model and close the cursor and release the statement in
 * finally. A single Converters instance sits on both paths: timestamps, coordinates and string
 * lists are written as text through its from* functions and rebuilt through the matching to*
 * functions, while Booleans are stored as 1, 0 or NULL.
 */
package dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.session.RunWorkoutDataDeleteAdapter
import app.data.session.SessionCompleteDeleteAdapter
import app.data.session.SyncDao
import app.data.session.TrackCompleteDeleteAdapter
import app.data.session.TrackEnrollmentDeleteAdapter
import app.data.session.UserDeleteAdapter
import converters.Converters

import java.util.ArrayList
import java.util.concurrent.Callable

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord

import org.threeten.bp.ZonedDateTime

class SyncDaoImpl(@JvmField val __db: RoomDatabase) : SyncDao {
  /**
   * Shared by every bind and every cursor read in this class. The write side always calls a from*
   * function and the read side the matching to* function. So a value written with
   * fromZonedDateTime is read back with toZonedDateTime, and a coordinate goes in through
   * fromCoordinate and fromLatLngPair and comes out through toLatLngPair and toCoordinate. It is
   * declared before the init block, so it already exists when the adapters are built, and they
   * only call it when bind runs.
   */
  @JvmField
  val converters: Converters = Converters()

  /**
   * Assigned once in init and reused for every call. A write method calls insert(entity): the
   * adapter prepares the SQL from createQuery, fills the markers through bind, and executes it.
   * Seven of the eight insert adapters use INSERT OR REPLACE and only the sync record one uses
   * INSERT OR ABORT. So only insertSyncRecord throws, instead of overwriting, when a row collides
   * with a stored one on a unique key.
   */
  val __insertionAdapterOfOGSyncRecord: EntityInsertionAdapter<OGSyncRecord>

  val __insertionAdapterOfOGUser: EntityInsertionAdapter<OGUser>

  val __insertionAdapterOfOGTrackEnrollment: EntityInsertionAdapter<OGTrackEnrollment>

  val __insertionAdapterOfOGTrackVariableInstance: EntityInsertionAdapter<OGTrackVariableInstance>

  val __insertionAdapterOfOGSessionComplete: EntityInsertionAdapter<OGSessionComplete>

  val __insertionAdapterOfOGTrackComplete: EntityInsertionAdapter<OGTrackComplete>

  val __insertionAdapterOfOGRunWorkoutData: EntityInsertionAdapter<OGRunWorkoutData>

  val __insertionAdapterOfOGActivityLog: EntityInsertionAdapter<OGActivityLog>

  /**
   * Each deletion adapter's WHERE clause names the columns that identify a row of its type:
   * objectId, the primary key, except for sync records, which match on ownerId and recordDate.
   */
  val __deletionAdapterOfOGSyncRecord: EntityDeletionOrUpdateAdapter<OGSyncRecord>

  /**
   * This deletion adapter, and those for track enrollments, session completes, track completes and
   * run workout data, are built in init from named adapter classes that take __db. The other three
   * deletes and the update are inline objects. Each of these five is used by exactly one delete
   * method below, which calls handle(entity) inside a transaction.
   */
  val __deletionAdapterOfOGUser: EntityDeletionOrUpdateAdapter<OGUser>

  val __deletionAdapterOfOGTrackEnrollment: EntityDeletionOrUpdateAdapter<OGTrackEnrollment>

  val __deletionAdapterOfOGTrackVariableInstance: EntityDeletionOrUpdateAdapter<OGTrackVariableInstance>

  val __deletionAdapterOfOGSessionComplete: EntityDeletionOrUpdateAdapter<OGSessionComplete>

  val __deletionAdapterOfOGTrackComplete: EntityDeletionOrUpdateAdapter<OGTrackComplete>

  /**
   * Used only by deleteRunWorkoutData. OGRunWorkoutData is the one type with all three write paths
   * here: the insertion adapter above, this deletion adapter and the update adapter below.
   */
  val __deletionAdapterOfOGRunWorkoutData: EntityDeletionOrUpdateAdapter<OGRunWorkoutData>

  /**
   * The only update adapter in this DAO. OGRunWorkoutData has insert, update and delete here.
   */
  val __updateAdapterOfOGRunWorkoutData: EntityDeletionOrUpdateAdapter<OGRunWorkoutData>

  val __deletionAdapterOfOGActivityLog: EntityDeletionOrUpdateAdapter<OGActivityLog>

  /**
   * Assigns every adapter val declared above; none has an initializer, so each must be set here
   * before the object is usable. Each inline adapter supplies two overrides. createQuery is the
   * SQL text with one marker per value, and bind fills those markers by 1-based index. These two
   * overrides are the only place a model field is tied to a column, so a new field needs an entry
   * in the column list, a marker and a bind call at the matching index.
   */
  init {
    // The only insert here with OR ABORT. If the new row breaks a unique or NOT NULL constraint,
    // SQLite stops the statement and the error is thrown out of insert. insertSyncRecord then
    // skips setTransactionSuccessful, so endTransaction rolls back and no row is written. The
    // statement lists 13 columns against 13 markers.
    this.__insertionAdapterOfOGSyncRecord = object : EntityInsertionAdapter<OGSyncRecord>(__db) {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `OGSyncRecord` (`ownerId`,`recordDate`,`change`,`objType`,`objRef`,`localObjRef`,`source`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills markers 1 to 13 in the order of the column list above. Nullable strings bind as text
      // or NULL. The four timestamps bind as the text fromZonedDateTime returns, or NULL when it
      // returns null, and the two flags bind as 1, 0 or NULL. Example: a record with ownerId set,
      // change null and hidden true binds text at 1, NULL at 3 and 1 at 13.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGSyncRecord) {
        if (entity.ownerId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.ownerId!!)
        }
        // recordDate is one of the two values the sync record delete matches on, and that delete
        // converts it with the same fromZonedDateTime call. A record read back through
        // getAllSyncRecords and passed to deleteSyncRecord is found only if converting its
        // recordDate again gives the exact text stored here.
        val _tmp: String? = converters.fromZonedDateTime(entity.recordDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
        if (entity.change == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.change!!)
        }
        if (entity.objType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.objType!!)
        }
        if (entity.objRef == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.objRef!!)
        }
        if (entity.localObjRef == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.localObjRef!!)
        }
        if (entity.source == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.source!!)
        }
        if (entity.objectId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.objectId!!)
        }
        val _tmp_1: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_1)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_2 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_2)
        }
        val _tmp_3: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_3 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_3)
        }
        // deleted and hidden map true to 1 and false to 0, and a null flag binds NULL rather than
        // defaulting to 0. Reads decode with it != 0, so all three states round-trip: false is
        // stored as 0 and comes back false, and null is stored as NULL and comes back null.
        val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_4.toLong())
        }
        val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_5.toLong())
        }
      }
    }
    this.__insertionAdapterOfOGUser = object : EntityInsertionAdapter<OGUser>(__db) {
      // OR REPLACE on OGUser. A row that conflicts on objectId, the column deleteUser matches on,
      // is removed and the new row inserted. The list has 28 columns and 28 markers, and both
      // counts must agree.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGUser` (`email`,`firstName`,`lastName`,`location`,`gender`,`role`,`dateOfBirth`,`emailVerified`,`bioWeight`,`bioHeight`,`avatarUrl`,`avatarOptimizedUrl`,`avatarThumbnailUrl`,`isPrivate`,`prefNotificationCommunityLike`,`prefNotificationCommunityResponse`,`prefNotificationCommunityMutualResponse`,`prefShareGoal`,`prefShareCommunityStats`,`prefShareCommunityActivity`,`prefShareSessionActivity`,`prefShareWorkoutActivity`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 28 OGUser columns in list order. First come six profile strings, dateOfBirth
      // through the date converter, emailVerified as 1/0 and bioWeight and bioHeight as doubles.
      // Then come three avatar URLs, isPrivate and eight preference flags as 1/0, then objectId,
      // the three timestamps and the deleted and hidden flags. That is 10 string, 2 double, 4 date
      // and 12 Boolean values, matching the 28 markers.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGUser) {
        if (entity.email == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.email!!)
        }
        if (entity.firstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.firstName!!)
        }
        if (entity.lastName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.lastName!!)
        }
        if (entity.location == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.location!!)
        }
        if (entity.gender == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.gender!!)
        }
        if (entity.role == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.role!!)
        }
        // dateOfBirth uses the same converter as the sync timestamps. getUser reads it back
        // without a non-null assertion, so a user with no birth date is stored as NULL here and
        // returned with dateOfBirth null.
        val _tmp: String? = converters.fromZonedDateTime(entity.dateOfBirth)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp)
        }
        // emailVerified, isPrivate and each preference flag use the same 1/0/NULL encoding, each
        // with its own temporary. The temporaries are numbered in bind order, so _tmp_1 feeds
        // marker 8 and _tmp_15 feeds marker 28.
        val _tmp_1: Int? = entity.emailVerified?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_1.toLong())
        }
        // bioWeight and bioHeight bind with bindDouble as floating-point values. A null
        // measurement binds NULL, not a number, and getUser restores it as null after its isNull
        // check.
        if (entity.bioWeight == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, entity.bioWeight!!)
        }
        if (entity.bioHeight == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, entity.bioHeight!!)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.avatarUrl!!)
        }
        if (entity.avatarOptimizedUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.avatarOptimizedUrl!!)
        }
        if (entity.avatarThumbnailUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.avatarThumbnailUrl!!)
        }
        val _tmp_2: Int? = entity.isPrivate?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2.toLong())
        }
        // The eight preference flags fill markers 15 to 22 in exactly the order of the column
        // list, notification flags first and sharing flags second. Because each keeps null as
        // NULL, a user who never chose a setting can be told apart from one who turned it off.
        val _tmp_3: Int? = entity.prefNotificationCommunityLike?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_3.toLong())
        }
        val _tmp_4: Int? = entity.prefNotificationCommunityResponse?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_4.toLong())
        }
        val _tmp_5: Int? = entity.prefNotificationCommunityMutualResponse?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_5.toLong())
        }
        val _tmp_6: Int? = entity.prefShareGoal?.let { if (it) 1 else 0 }
        if (_tmp_6 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_6.toLong())
        }
        val _tmp_7: Int? = entity.prefShareCommunityStats?.let { if (it) 1 else 0 }
        if (_tmp_7 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_7.toLong())
        }
        val _tmp_8: Int? = entity.prefShareCommunityActivity?.let { if (it) 1 else 0 }
        if (_tmp_8 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_8.toLong())
        }
        val _tmp_9: Int? = entity.prefShareSessionActivity?.let { if (it) 1 else 0 }
        if (_tmp_9 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmp_9.toLong())
        }
        val _tmp_10: Int? = entity.prefShareWorkoutActivity?.let { if (it) 1 else 0 }
        if (_tmp_10 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_10.toLong())
        }
        // objectId is OGUser's primary key. getUser and the delete both look rows up by it.
        if (entity.objectId == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, entity.objectId!!)
        }
        // The three timestamps bind as NULL when the converter returns null. However, getUser
        // asserts createdAt and updatedAt with !! when reading, so a user has to be saved with
        // both set for a later getUser to return it. syncTime carries no such assertion.
        val _tmp_11: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_11 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_11)
        }
        val _tmp_12: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_12 == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmp_12)
        }
        val _tmp_13: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_13 == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmp_13)
        }
        val _tmp_14: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_14 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_14.toLong())
        }
        val _tmp_15: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_15 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_15.toLong())
        }
      }
    }
    this.__insertionAdapterOfOGTrackEnrollment = object : EntityInsertionAdapter<OGTrackEnrollment>(__db) {
      // Enrollments conflict on objectId, the column their delete matches on. With OR REPLACE,
      // inserting an enrollment whose objectId is already stored replaces that row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackEnrollment` (`userId`,`trackId`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds eight markers: userId, trackId and objectId as text, the three timestamps through
      // the date converter, then deleted and hidden as 1/0. userId and trackId are the pair
      // getTrackEnrollmentBy filters on, so an enrollment stored with either of them NULL can
      // never be found by that method.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGTrackEnrollment) {
        if (entity.userId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.userId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.trackId!!)
        }
        if (entity.objectId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.objectId!!)
        }
        val _tmp: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        val _tmp_1: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_1)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_2)
        }
        val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_3.toLong())
        }
        val _tmp_4: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_4.toLong())
        }
      }
    }
    // OR REPLACE with 12 columns and 12 markers. A stored row that conflicts is removed and this
    // one inserted in its place. So a second insertTrackVariableInstance that collides on a unique
    // key overwrites the first instead of failing.
    this.__insertionAdapterOfOGTrackVariableInstance = object : EntityInsertionAdapter<OGTrackVariableInstance>(__db) {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackVariableInstance` (`owner`,`variable`,`stringValue`,`numberValue`,`booleanValue`,`dateValue`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds owner and variable first, then four value columns of different types. stringValue
      // binds as text, numberValue as a double, booleanValue as 1/0 and dateValue through the date
      // converter. Each is bound on its own and any of them may be NULL, so one row can carry
      // several typed values at once, and getTrackVariableInstance reads all four back
      // independently.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGTrackVariableInstance) {
        if (entity.owner == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.owner!!)
        }
        if (entity.variable == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.variable!!)
        }
        if (entity.stringValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.stringValue!!)
        }
        if (entity.numberValue == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, entity.numberValue!!)
        }
        // booleanValue is the instance's own value, not a row flag, but it shares the 1/0/NULL
        // encoding with deleted and hidden. True binds 1 at marker 5, false binds 0 and null binds
        // NULL, and getTrackVariableInstance decodes it with it != 0.
        val _tmp: Int? = entity.booleanValue?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        // dateValue goes through the same converter as the timestamps. Unlike createdAt and
        // updatedAt it is read back without a non-null assertion, so a NULL here returns as null.
        val _tmp_1: String? = converters.fromZonedDateTime(entity.dateValue)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_1)
        }
        if (entity.objectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.objectId!!)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_2)
        }
        val _tmp_3: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_3)
        }
        val _tmp_4: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_4 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_4)
        }
        val _tmp_5: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_5.toLong())
        }
        val _tmp_6: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_6.toLong())
        }
      }
    }
    this.__insertionAdapterOfOGSessionComplete = object : EntityInsertionAdapter<OGSessionComplete>(__db) {
      // Session completions conflict on objectId, the delete's key, and OR REPLACE overwrites on
      // that conflict. The list has 19 columns and 19 markers.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGSessionComplete` (`userId`,`communityId`,`trackId`,`sessionId`,`resourceFileId`,`summaryJson`,`elapsedTime`,`trackTitle`,`sessionTitle`,`imageUrl`,`isGoSession`,`category`,`mood`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 19 markers. Markers 1 to 6 are strings from userId to summaryJson, elapsedTime is a
      // double at 7, and three title and image strings fill 8 to 10. isGoSession binds as 1/0 at
      // 11, category and mood at 12 and 13, objectId at 14, and the shared timestamps and flags at
      // 15 to 19.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGSessionComplete) {
        if (entity.userId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.userId!!)
        }
        if (entity.communityId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.communityId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.trackId!!)
        }
        if (entity.sessionId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.sessionId!!)
        }
        if (entity.resourceFileId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.resourceFileId!!)
        }
        // summaryJson is bound as the string it already holds. This class neither parses nor
        // checks it, and the read methods hand it back unchanged as text.
        if (entity.summaryJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.summaryJson!!)
        }
        if (entity.elapsedTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, entity.elapsedTime!!)
        }
        if (entity.trackTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.trackTitle!!)
        }
        if (entity.sessionTitle == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.sessionTitle!!)
        }
        if (entity.imageUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.imageUrl!!)
        }
        val _tmp: Int? = entity.isGoSession?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp.toLong())
        }
        if (entity.category == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.category!!)
        }
        if (entity.mood == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.mood!!)
        }
        if (entity.objectId == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.objectId!!)
        }
        val _tmp_1: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_1)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_2)
        }
        val _tmp_3: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_3)
        }
        val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_4.toLong())
        }
        val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_5.toLong())
        }
      }
    }
    this.__insertionAdapterOfOGTrackComplete = object : EntityInsertionAdapter<OGTrackComplete>(__db) {
      // Track completions conflict on objectId, the delete's key, and OR REPLACE overwrites on
      // that conflict.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackComplete` (`userId`,`communityId`,`trackId`,`resourceFileId`,`trackTitle`,`imageUrl`,`category`,`mood`,`iteration`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds 15 markers. The first ten, userId through objectId, are all strings, including
      // iteration, which the entity holds as a String and getTrackComplete reads back with
      // getString. The three timestamps and two flags follow at 11 to 15.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGTrackComplete) {
        if (entity.userId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.userId!!)
        }
        if (entity.communityId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.communityId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.trackId!!)
        }
        if (entity.resourceFileId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.resourceFileId!!)
        }
        if (entity.trackTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.trackTitle!!)
        }
        if (entity.imageUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.imageUrl!!)
        }
        if (entity.category == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.category!!)
        }
        if (entity.mood == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.mood!!)
        }
        if (entity.iteration == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.iteration!!)
        }
        if (entity.objectId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.objectId!!)
        }
        val _tmp: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp)
        }
        val _tmp_1: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_1)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_2)
        }
        val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_3.toLong())
        }
        val _tmp_4: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_4.toLong())
        }
      }
    }
    // OR REPLACE with 26 columns and 26 markers. The update adapter further down names the same 26
    // columns in the same order with the same bind code. So a new workout column has to be added
    // to both statements, both bind functions, and the cursor mapping in getRunWorkoutData and
    // getAllRunWorkoutData.
    this.__insertionAdapterOfOGRunWorkoutData = object : EntityInsertionAdapter<OGRunWorkoutData>(__db) {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGRunWorkoutData` (`type`,`owner`,`source`,`sourceId`,`sourceName`,`communityId`,`trackId`,`sessionId`,`sessionElementId`,`sessionTitle`,`trackTitle`,`startDate`,`startLatLng`,`stopLatLng`,`runDuration`,`runDistance`,`timezone`,`mood`,`tags`,`locationIds`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Markers 1 to 11 are plain strings from type to trackTitle, and 12 is startDate. 13 and 14
      // are the start and stop coordinates, and 15 and 16 are runDuration and runDistance as
      // doubles. 17 and 18 are timezone and mood, 19 and 20 the tags and locationIds lists, and 21
      // to 26 objectId plus the shared timestamps and flags.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGRunWorkoutData) {
        if (entity.type == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.type!!)
        }
        if (entity.owner == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.owner!!)
        }
        if (entity.source == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.source!!)
        }
        if (entity.sourceId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.sourceId!!)
        }
        if (entity.sourceName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.sourceName!!)
        }
        if (entity.communityId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.communityId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.trackId!!)
        }
        if (entity.sessionId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sessionId!!)
        }
        if (entity.sessionElementId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.sessionElementId!!)
        }
        if (entity.sessionTitle == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.sessionTitle!!)
        }
        if (entity.trackTitle == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.trackTitle!!)
        }
        val _tmp: String? = converters.fromZonedDateTime(entity.startDate)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp)
        }
        // A coordinate is stored in two converter steps. fromCoordinate turns it into an
        // intermediate pair, and fromLatLngPair turns that pair into the bound text, or into null,
        // which binds NULL. The readers undo this in reverse order, toLatLngPair then
        // toCoordinate, so both steps must stay paired on both sides for a coordinate to come back
        // as it went in.
        val _tmp_1 = converters.fromCoordinate(entity.startLatLng)
        val _tmp_2: String? = converters.fromLatLngPair(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_2)
        }
        val _tmp_3 = converters.fromCoordinate(entity.stopLatLng)
        val _tmp_4: String? = converters.fromLatLngPair(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_4)
        }
        if (entity.runDuration == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, entity.runDuration!!)
        }
        if (entity.runDistance == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, entity.runDistance!!)
        }
        if (entity.timezone == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.timezone!!)
        }
        if (entity.mood == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.mood!!)
        }
        // tags and locationIds are whole lists, each flattened into one text column by
        // fromStringList and rebuilt by toStringList when read. Every insert or update therefore
        // replaces the entire stored list; there is no per-element add or remove at this level.
        val _tmp_5: String? = converters.fromStringList(entity.tags)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmp_5)
        }
        val _tmp_6: String? = converters.fromStringList(entity.locationIds)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmp_6)
        }
        if (entity.objectId == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.objectId!!)
        }
        val _tmp_7: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_7 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_7)
        }
        val _tmp_8: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_8 == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmp_8)
        }
        val _tmp_9: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_9 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_9)
        }
        val _tmp_10: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_10 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_10.toLong())
        }
        val _tmp_11: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_11 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_11.toLong())
        }
      }
    }
    // OR REPLACE with 17 columns. group is an SQL keyword, and the backquotes around every column
    // name are what let it appear in the column list. Any statement that names this column
    // directly needs the same quoting.
    this.__insertionAdapterOfOGActivityLog = object : EntityInsertionAdapter<OGActivityLog>(__db) {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OGActivityLog` (`owner`,`activityId`,`elementId`,`sessionId`,`trackId`,`date`,`value`,`units`,`time`,`type`,`group`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OGActivityLog) {
        if (entity.owner == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.owner!!)
        }
        if (entity.activityId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.activityId!!)
        }
        if (entity.elementId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.elementId!!)
        }
        if (entity.sessionId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.sessionId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.trackId!!)
        }
        val _tmp: String? = converters.fromZonedDateTime(entity.date)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        // value and time are non-null Doubles on the entity, so they bind with no null branch and
        // markers 7 and 9 never receive NULL from this adapter. getActivityLog likewise reads them
        // with getDouble and no isNull check.
        statement.bindDouble(7, entity.value)
        if (entity.units == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.units!!)
        }
        statement.bindDouble(9, entity.time)
        if (entity.type == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.type!!)
        }
        if (entity.group == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.group!!)
        }
        if (entity.objectId == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.objectId!!)
        }
        val _tmp_1: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_1)
        }
        val _tmp_2: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_2)
        }
        val _tmp_3: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_3)
        }
        val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_4.toLong())
        }
        val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_5.toLong())
        }
      }
    }
    // Binds only ownerId and recordDate; the other eleven fields of the passed record play no
    // part. Every stored row matching both values is removed, so two records sharing an owner and
    // a recordDate are deleted together. In SQL, ownerId = NULL is never true, so a record whose
    // ownerId or converted recordDate is null removes nothing.
    this.__deletionAdapterOfOGSyncRecord = object : EntityDeletionOrUpdateAdapter<OGSyncRecord>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `OGSyncRecord` WHERE `ownerId` = ? AND `recordDate` = ?"

      // Marker 1 is ownerId and marker 2 recordDate, the order the two terms appear in the WHERE
      // clause.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGSyncRecord) {
        if (entity.ownerId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.ownerId!!)
        }
        // Uses the same fromZonedDateTime call the insert used. The stored text and this text must
        // be identical for recordDate = ? to match, so rows written under one converter output
        // format are not matched if the format changes.
        val _tmp: String? = converters.fromZonedDateTime(entity.recordDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
      }
    }
    this.__deletionAdapterOfOGUser = UserDeleteAdapter(__db)
    this.__deletionAdapterOfOGTrackEnrollment = TrackEnrollmentDeleteAdapter(__db)
    // Deletes by objectId alone. A null objectId binds NULL, and since objectId = NULL is never
    // true in SQL, the call then removes no row and raises no error.
    this.__deletionAdapterOfOGTrackVariableInstance = object : EntityDeletionOrUpdateAdapter<OGTrackVariableInstance>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `OGTrackVariableInstance` WHERE `objectId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OGTrackVariableInstance) {
        if (entity.objectId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.objectId!!)
        }
      }
    }
    this.__deletionAdapterOfOGSessionComplete = SessionCompleteDeleteAdapter(__db)
    this.__deletionAdapterOfOGTrackComplete = TrackCompleteDeleteAdapter(__db)
    this.__deletionAdapterOfOGRunWorkoutData = RunWorkoutDataDeleteAdapter(__db)
    // UPDATE OR ABORT writes all 26 columns of rows whose objectId equals marker 27. SET objectId
    // and WHERE objectId receive the same value, so this adapter cannot move a workout to a new
    // objectId. When no stored row matches, nothing changes and no error is raised. When the new
    // values break a constraint, the statement aborts and updateRunWorkoutData's transaction rolls
    // back.
    this.__updateAdapterOfOGRunWorkoutData = object : EntityDeletionOrUpdateAdapter<OGRunWorkoutData>(__db) {
      protected override fun createQuery(): String = "UPDATE OR ABORT `OGRunWorkoutData` SET `type` = ?,`owner` = ?,`source` = ?,`sourceId` = ?,`sourceName` = ?,`communityId` = ?,`trackId` = ?,`sessionId` = ?,`sessionElementId` = ?,`sessionTitle` = ?,`trackTitle` = ?,`startDate` = ?,`startLatLng` = ?,`stopLatLng` = ?,`runDuration` = ?,`runDistance` = ?,`timezone` = ?,`mood` = ?,`tags` = ?,`locationIds` = ?,`objectId` = ?,`createdAt` = ?,`updatedAt` = ?,`syncTime` = ?,`deleted` = ?,`hidden` = ? WHERE `objectId` = ?"

      // Markers 1 to 26 repeat the insertion adapter's bind line for line, including both
      // coordinate conversions and both list conversions. The only addition is marker 27 at the
      // end.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OGRunWorkoutData) {
        if (entity.type == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.type!!)
        }
        if (entity.owner == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.owner!!)
        }
        if (entity.source == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.source!!)
        }
        if (entity.sourceId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.sourceId!!)
        }
        if (entity.sourceName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.sourceName!!)
        }
        if (entity.communityId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.communityId!!)
        }
        if (entity.trackId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.trackId!!)
        }
        if (entity.sessionId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sessionId!!)
        }
        if (entity.sessionElementId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.sessionElementId!!)
        }
        if (entity.sessionTitle == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.sessionTitle!!)
        }
        if (entity.trackTitle == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.trackTitle!!)
        }
        val _tmp: String? = converters.fromZonedDateTime(entity.startDate)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp)
        }
        val _tmp_1 = converters.fromCoordinate(entity.startLatLng)
        val _tmp_2: String? = converters.fromLatLngPair(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_2)
        }
        val _tmp_3 = converters.fromCoordinate(entity.stopLatLng)
        val _tmp_4: String? = converters.fromLatLngPair(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_4)
        }
        if (entity.runDuration == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, entity.runDuration!!)
        }
        if (entity.runDistance == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, entity.runDistance!!)
        }
        if (entity.timezone == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.timezone!!)
        }
        if (entity.mood == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.mood!!)
        }
        val _tmp_5: String? = converters.fromStringList(entity.tags)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmp_5)
        }
        val _tmp_6: String? = converters.fromStringList(entity.locationIds)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmp_6)
        }
        if (entity.objectId == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.objectId!!)
        }
        val _tmp_7: String? = converters.fromZonedDateTime(entity.createdAt)
        if (_tmp_7 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_7)
        }
        val _tmp_8: String? = converters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_8 == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmp_8)
        }
        val _tmp_9: String? = converters.fromZonedDateTime(entity.syncTime)
        if (_tmp_9 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_9)
        }
        val _tmp_10: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_10 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_10.toLong())
        }
        val _tmp_11: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_11 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_11.toLong())
        }
        // objectId is bound a second time, now for the WHERE clause. Example: a workout with
        // objectId w1 and a null mood binds w1 at 21 and 27 and NULL at 18, so row w1 keeps its
        // key and has its mood cleared.
        if (entity.objectId == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, entity.objectId!!)
        }
      }
    }
    // Deletes by objectId alone, with the same NULL rule as the track variable instance delete: a
    // log whose objectId is null removes nothing.
    this.__deletionAdapterOfOGActivityLog = object : EntityDeletionOrUpdateAdapter<OGActivityLog>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `OGActivityLog` WHERE `objectId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OGActivityLog) {
        if (entity.objectId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.objectId!!)
        }
      }
    }
  }

  /**
   * Every write method here follows this pattern. CoroutinesRoom.execute with inTransaction true
   * runs the Callable on Room's transaction dispatcher and suspends the caller until it returns.
   * Inside, the adapter call sits between beginTransaction and endTransaction.
   * setTransactionSuccessful is reached only if the adapter returned normally, so an exception
   * makes endTransaction roll back and then propagates to the suspended caller.
   */
  public override suspend fun insertSyncRecord(record: OGSyncRecord): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // With OR ABORT, a constraint failure throws from this call and skips the next line. The
        // row is not written, and the exception reaches whoever awaited insertSyncRecord.
        __insertionAdapterOfOGSyncRecord.insert(record)
        __db.setTransactionSuccessful()
      } finally {
        // Runs on success and on failure alike: it commits when the transaction was marked
        // successful and rolls back otherwise.
        __db.endTransaction()
      }
    }
  })

  /**
   * handle runs the DELETE bound with this record's ownerId and recordDate and returns the number
   * of rows removed; this method discards that count. So deleting a record that is not stored
   * completes normally, and the caller cannot tell it apart from a real deletion.
   */
  public override suspend fun deleteSyncRecord(record: OGSyncRecord): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGSyncRecord.handle(record)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * An upsert: the adapter uses OR REPLACE. A stored user with the same objectId is
   * replaced whole, so fields left null on the new object are stored as NULL rather than kept from
   * the old row.
   */
  public override suspend fun updateUser(user: OGUser): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGUser.insert(user)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Matches on objectId only. Other fields of the passed user are ignored.
   */
  public override suspend fun deleteUser(user: OGUser): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGUser.handle(user)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * OR REPLACE on objectId: an existing enrollment with the same objectId is replaced.
   */
  public override suspend fun updateTrackEnrollment(enrollment: OGTrackEnrollment): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGTrackEnrollment.insert(enrollment)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * One row at most, the one keyed by this objectId.
   */
  public override suspend fun deleteTrackEnrollment(enrollment: OGTrackEnrollment): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGTrackEnrollment.handle(enrollment)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The OR REPLACE adapter makes this an upsert like updateUser: a call that collides with a
   * stored instance on a unique key replaces that instance rather than throwing.
   */
  public override suspend fun insertTrackVariableInstance(instance: OGTrackVariableInstance): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGTrackVariableInstance.insert(instance)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Only instance.objectId reaches the DELETE; owner, variable and the value columns of the passed
   * object are ignored. An object carrying just the right objectId is enough to remove the row.
   */
  public override suspend fun deleteTrackVariableInstance(instance: OGTrackVariableInstance): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGTrackVariableInstance.handle(instance)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Replaces on an objectId conflict, the key getSessionComplete reads by.
   */
  public override suspend fun saveSessionComplete(sessionComplete: OGSessionComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGSessionComplete.insert(sessionComplete)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Matches on objectId only, so other completions of the same session stay.
   */
  public override suspend fun deleteSessionComplete(sessionComplete: OGSessionComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGSessionComplete.handle(sessionComplete)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Replaces on an objectId conflict.
   */
  public override suspend fun insertTrackComplete(trackComplete: OGTrackComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGTrackComplete.insert(trackComplete)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Matches on objectId only.
   */
  public override suspend fun deleteTrackComplete(trackComplete: OGTrackComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGTrackComplete.handle(trackComplete)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Overwrites every column of the row with this objectId, including setting to NULL any field
   * that is null on the passed workout. A workout not yet stored is left absent; insertRunWorkoutData must be
   * used first.
   */
  public override suspend fun updateRunWorkoutData(workout: OGRunWorkoutData): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of rows it updated, and that count is discarded. A call whose
        // objectId matches no stored row still completes normally, with nothing written.
        __updateAdapterOfOGRunWorkoutData.handle(workout)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Matches on objectId only.
   */
  public override suspend fun deleteRunWorkoutData(workout: OGRunWorkoutData): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGRunWorkoutData.handle(workout)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes all 26 columns through OR REPLACE, so unlike updateRunWorkoutData it also creates a
   * workout that is not stored yet. When the new row collides on a unique key, the old row is
   * removed first, which drops any column value the passed object leaves null.
   */
  public override suspend fun insertRunWorkoutData(workoutData: OGRunWorkoutData): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGRunWorkoutData.insert(workoutData)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Named as an update but calls the insertion adapter. The OR REPLACE statement creates a log
   * that is not stored yet and replaces one that collides on a unique key.
   */
  public override suspend fun updateActivityLog(log: OGActivityLog): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOGActivityLog.insert(log)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Only log.objectId is bound, so the other fields of the passed log are ignored, and a null
   * objectId removes nothing.
   */
  public override suspend fun deleteActivityLog(log: OGActivityLog): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOGActivityLog.handle(log)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Delegates straight to getUser with the same argument, so both methods run the same query and
   * return the same result, including null when no user has that objectId.
   */
  public override suspend fun getUserByObjectId(objectId: String): OGUser? = getUser(objectId)

  /**
   * Returns the first user whose objectId equals the argument, or null if none does.
   */
  public override suspend fun getUser(objectId: String): OGUser? {
    // The table name is in lower case. SQLite treats table names case-insensitively, so this reads
    // the same table the OGUser insert writes; the other read methods follow the same convention.
    val _sql: String = "SELECT * FROM oguser WHERE objectId = ?"
    // acquire takes a statement sized for one argument from Room's shared pool. It must be
    // released exactly once, which the finally block inside call does after closing the cursor, on
    // success and failure alike.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objectId)
    }
    // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled
    // while the query is pending.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // inTransaction is false, so the Callable runs on Room's query dispatcher without opening a
    // transaction, and the caller suspends until it returns. The result type here is nullable, so
    // no row means null, unlike the lookups further down that apply !! to the result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGUser?> {
      public override fun call(): OGUser? {
        // Runs the statement and returns the cursor without copying it. Every column index is
        // resolved by name before the first row is read. A column missing from the table makes
        // getColumnIndexOrThrow throw IllegalArgumentException, while the physical column order of
        // the table does not matter.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
          val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "firstName")
          val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "lastName")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _columnIndexOfGender: Int = getColumnIndexOrThrow(_cursor, "gender")
          val _columnIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
          val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_cursor, "dateOfBirth")
          val _columnIndexOfEmailVerified: Int = getColumnIndexOrThrow(_cursor, "emailVerified")
          val _columnIndexOfBioWeight: Int = getColumnIndexOrThrow(_cursor, "bioWeight")
          val _columnIndexOfBioHeight: Int = getColumnIndexOrThrow(_cursor, "bioHeight")
          val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "avatarUrl")
          val _columnIndexOfAvatarOptimizedUrl: Int = getColumnIndexOrThrow(_cursor, "avatarOptimizedUrl")
          val _columnIndexOfAvatarThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "avatarThumbnailUrl")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrefNotificationCommunityLike: Int = getColumnIndexOrThrow(_cursor, "prefNotificationCommunityLike")
          val _columnIndexOfPrefNotificationCommunityResponse: Int = getColumnIndexOrThrow(_cursor, "prefNotificationCommunityResponse")
          val _columnIndexOfPrefNotificationCommunityMutualResponse: Int = getColumnIndexOrThrow(_cursor, "prefNotificationCommunityMutualResponse")
          val _columnIndexOfPrefShareGoal: Int = getColumnIndexOrThrow(_cursor, "prefShareGoal")
          val _columnIndexOfPrefShareCommunityStats: Int = getColumnIndexOrThrow(_cursor, "prefShareCommunityStats")
          val _columnIndexOfPrefShareCommunityActivity: Int = getColumnIndexOrThrow(_cursor, "prefShareCommunityActivity")
          val _columnIndexOfPrefShareSessionActivity: Int = getColumnIndexOrThrow(_cursor, "prefShareSessionActivity")
          val _columnIndexOfPrefShareWorkoutActivity: Int = getColumnIndexOrThrow(_cursor, "prefShareWorkoutActivity")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          // moveToFirst returns false on an empty result, which leaves _result null. There is no
          // ORDER BY, so if several rows shared one objectId, only the first row SQLite yields is
          // mapped and the rest are ignored.
          val _result: OGUser?
          if (_cursor.moveToFirst()) {
            // Built with the no-argument constructor and then filled field by field. Every
            // nullable column is checked with isNull first, so a NULL column leaves the field null
            // rather than an empty string or a number.
            _result = OGUser()
            _result.email = if (_cursor.isNull(_columnIndexOfEmail)) null else _cursor.getString(_columnIndexOfEmail)
            _result.firstName = if (_cursor.isNull(_columnIndexOfFirstName)) null else _cursor.getString(_columnIndexOfFirstName)
            _result.lastName = if (_cursor.isNull(_columnIndexOfLastName)) null else _cursor.getString(_columnIndexOfLastName)
            _result.location = if (_cursor.isNull(_columnIndexOfLocation)) null else _cursor.getString(_columnIndexOfLocation)
            _result.gender = if (_cursor.isNull(_columnIndexOfGender)) null else _cursor.getString(_columnIndexOfGender)
            _result.role = if (_cursor.isNull(_columnIndexOfRole)) null else _cursor.getString(_columnIndexOfRole)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfDateOfBirth)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfDateOfBirth)
            }
            _result.dateOfBirth = converters.toZonedDateTime(_tmp)
            val _tmp_1: Int?
            if (_cursor.isNull(_columnIndexOfEmailVerified)) {
              _tmp_1 = null
            } else {
              // Read as an int and turned into a Boolean with it != 0: 1 gives true, 0 gives
              // false, and any other non-zero value also gives true. A NULL column stays null, and
              // every flag below is decoded the same way.
              _tmp_1 = _cursor.getInt(_columnIndexOfEmailVerified)
            }
            val _tmp_2: Boolean?
            _tmp_2 = _tmp_1?.let { it != 0 }
            _result.emailVerified = _tmp_2
            if (_cursor.isNull(_columnIndexOfBioWeight)) {
              _result.bioWeight = null
            } else {
              _result.bioWeight = _cursor.getDouble(_columnIndexOfBioWeight)
            }
            if (_cursor.isNull(_columnIndexOfBioHeight)) {
              _result.bioHeight = null
            } else {
              _result.bioHeight = _cursor.getDouble(_columnIndexOfBioHeight)
            }
            _result.avatarUrl = if (_cursor.isNull(_columnIndexOfAvatarUrl)) null else _cursor.getString(_columnIndexOfAvatarUrl)
            _result.avatarOptimizedUrl = if (_cursor.isNull(_columnIndexOfAvatarOptimizedUrl)) null else _cursor.getString(_columnIndexOfAvatarOptimizedUrl)
            _result.avatarThumbnailUrl = if (_cursor.isNull(_columnIndexOfAvatarThumbnailUrl)) null else _cursor.getString(_columnIndexOfAvatarThumbnailUrl)
            val _tmp_3: Int?
            if (_cursor.isNull(_columnIndexOfIsPrivate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getInt(_columnIndexOfIsPrivate)
            }
            val _tmp_4: Boolean?
            _tmp_4 = _tmp_3?.let { it != 0 }
            _result.isPrivate = _tmp_4
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfPrefNotificationCommunityLike)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfPrefNotificationCommunityLike)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _result.prefNotificationCommunityLike = _tmp_6
            val _tmp_7: Int?
            if (_cursor.isNull(_columnIndexOfPrefNotificationCommunityResponse)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(_columnIndexOfPrefNotificationCommunityResponse)
            }
            val _tmp_8: Boolean?
            _tmp_8 = _tmp_7?.let { it != 0 }
            _result.prefNotificationCommunityResponse = _tmp_8
            val _tmp_9: Int?
            if (_cursor.isNull(_columnIndexOfPrefNotificationCommunityMutualResponse)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getInt(_columnIndexOfPrefNotificationCommunityMutualResponse)
            }
            val _tmp_10: Boolean?
            _tmp_10 = _tmp_9?.let { it != 0 }
            _result.prefNotificationCommunityMutualResponse = _tmp_10
            val _tmp_11: Int?
            if (_cursor.isNull(_columnIndexOfPrefShareGoal)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_columnIndexOfPrefShareGoal)
            }
            val _tmp_12: Boolean?
            _tmp_12 = _tmp_11?.let { it != 0 }
            _result.prefShareGoal = _tmp_12
            val _tmp_13: Int?
            if (_cursor.isNull(_columnIndexOfPrefShareCommunityStats)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getInt(_columnIndexOfPrefShareCommunityStats)
            }
            val _tmp_14: Boolean?
            _tmp_14 = _tmp_13?.let { it != 0 }
            _result.prefShareCommunityStats = _tmp_14
            val _tmp_15: Int?
            if (_cursor.isNull(_columnIndexOfPrefShareCommunityActivity)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_columnIndexOfPrefShareCommunityActivity)
            }
            val _tmp_16: Boolean?
            _tmp_16 = _tmp_15?.let { it != 0 }
            _result.prefShareCommunityActivity = _tmp_16
            val _tmp_17: Int?
            if (_cursor.isNull(_columnIndexOfPrefShareSessionActivity)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getInt(_columnIndexOfPrefShareSessionActivity)
            }
            val _tmp_18: Boolean?
            _tmp_18 = _tmp_17?.let { it != 0 }
            _result.prefShareSessionActivity = _tmp_18
            val _tmp_19: Int?
            if (_cursor.isNull(_columnIndexOfPrefShareWorkoutActivity)) {
              _tmp_19 = null
            } else {
              _tmp_19 = _cursor.getInt(_columnIndexOfPrefShareWorkoutActivity)
            }
            val _tmp_20: Boolean?
            _tmp_20 = _tmp_19?.let { it != 0 }
            _result.prefShareWorkoutActivity = _tmp_20
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_21: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            // createdAt and updatedAt are asserted with !!. If toZonedDateTime returns null for
            // this row, a NullPointerException leaves call, and the finally still closes the
            // cursor and releases the statement. The exception then reaches the caller of getUser,
            // while syncTime on the next lines carries no assertion and may come back null.
            _result.createdAt = converters.toZonedDateTime(_tmp_21)!!
            val _tmp_22: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_22 = null
            } else {
              _tmp_22 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_22)!!
            val _tmp_23: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_23 = null
            } else {
              _tmp_23 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_23)
            val _tmp_24: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_24 = null
            } else {
              _tmp_24 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_25: Boolean?
            _tmp_25 = _tmp_24?.let { it != 0 }
            _result.deleted = _tmp_25
            val _tmp_26: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_26 = null
            } else {
              _tmp_26 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_27: Boolean?
            _tmp_27 = _tmp_26?.let { it != 0 }
            _result.hidden = _tmp_27
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the statement is released, so the pooled query object is
          // handed back only once nothing reads from it. Both lines run whether the mapping
          // succeeded or threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up by objectId, the key that inserts of this type replace on and deletes match on.
   * Returns null when no row has this objectId.
   */
  public override suspend fun getTrackComplete(objectId: String): OGTrackComplete {
    // Same shape as getUser, against the track completion table: one argument, at most one row
    // mapped, and the same per-column conversions.
    val _sql: String = "SELECT * FROM ogtrackcomplete WHERE objectId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objectId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // When no row matches, call returns null, and the !! applied to execute's result then throws
    // NullPointerException. So this method either returns a track completion or throws; it never
    // returns null. The same !! follows every single-row lookup below except getTrackEnrollmentBy.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackComplete?> {
      public override fun call(): OGTrackComplete? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfResourceFileId: Int = getColumnIndexOrThrow(_cursor, "resourceFileId")
          val _columnIndexOfTrackTitle: Int = getColumnIndexOrThrow(_cursor, "trackTitle")
          val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "imageUrl")
          val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _columnIndexOfMood: Int = getColumnIndexOrThrow(_cursor, "mood")
          val _columnIndexOfIteration: Int = getColumnIndexOrThrow(_cursor, "iteration")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGTrackComplete?
          if (_cursor.moveToFirst()) {
            _result = OGTrackComplete()
            _result.userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId)
            _result.communityId = if (_cursor.isNull(_columnIndexOfCommunityId)) null else _cursor.getString(_columnIndexOfCommunityId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _result.resourceFileId = if (_cursor.isNull(_columnIndexOfResourceFileId)) null else _cursor.getString(_columnIndexOfResourceFileId)
            _result.trackTitle = if (_cursor.isNull(_columnIndexOfTrackTitle)) null else _cursor.getString(_columnIndexOfTrackTitle)
            _result.imageUrl = if (_cursor.isNull(_columnIndexOfImageUrl)) null else _cursor.getString(_columnIndexOfImageUrl)
            _result.category = if (_cursor.isNull(_columnIndexOfCategory)) null else _cursor.getString(_columnIndexOfCategory)
            _result.mood = if (_cursor.isNull(_columnIndexOfMood)) null else _cursor.getString(_columnIndexOfMood)
            // iteration is read as text with getString, mirroring the bindString on the write
            // side; no numeric conversion happens in either direction.
            _result.iteration = if (_cursor.isNull(_columnIndexOfIteration)) null else _cursor.getString(_columnIndexOfIteration)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp)!!
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_2)
            val _tmp_3: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_4: Boolean?
            _tmp_4 = _tmp_3?.let { it != 0 }
            _result.deleted = _tmp_4
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _result.hidden = _tmp_6
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Looks up one enrollment by objectId and throws through the trailing !! when none exists.
   * getTrackEnrollmentBy is the nullable alternative, keyed on user and track.
   */
  public override suspend fun getTrackEnrollment(objectId: String): OGTrackEnrollment {
    val _sql: String = "SELECT * FROM ogtrackenrollment WHERE objectId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objectId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackEnrollment?> {
      public override fun call(): OGTrackEnrollment? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGTrackEnrollment?
          if (_cursor.moveToFirst()) {
            _result = OGTrackEnrollment()
            _result.userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp)!!
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_2)
            val _tmp_3: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_4: Boolean?
            _tmp_4 = _tmp_3?.let { it != 0 }
            _result.deleted = _tmp_4
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _result.hidden = _tmp_6
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Filters on the userId and trackId pair. A null userId binds NULL, and because userId = NULL is
   * never true in SQL, the result is then null even if enrollments were stored with a NULL userId.
   * With no ORDER BY, when several enrollments share the pair, the one returned is whichever row
   * SQLite yields first.
   */
  public override suspend fun getTrackEnrollmentBy(userId: String?, trackId: String): OGTrackEnrollment? {
    val _sql: String = "SELECT * FROM ogtrackenrollment WHERE userId = ? AND trackId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    // Markers are numbered in the order they appear in the SQL, so userId binds at 1 and trackId
    // at 2. Swapping the two WHERE terms would mean swapping these indexes too.
    _argIndex = 2
    if (trackId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, trackId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // No !! follows this execute call and the declared return type is nullable, so a missing
    // enrollment comes back as null rather than as an exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackEnrollment?> {
      public override fun call(): OGTrackEnrollment? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGTrackEnrollment?
          if (_cursor.moveToFirst()) {
            _result = OGTrackEnrollment()
            _result.userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp)!!
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_2)
            val _tmp_3: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_4: Boolean?
            _tmp_4 = _tmp_3?.let { it != 0 }
            _result.deleted = _tmp_4
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _result.hidden = _tmp_6
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one track variable instance by objectId. As in getTrackComplete, the trailing !! turns a
   * missing row into a NullPointerException.
   */
  public override suspend fun getTrackVariableInstance(objectId: String): OGTrackVariableInstance {
    val _sql: String = "SELECT * FROM ogtrackvariableinstance WHERE objectId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objectId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackVariableInstance?> {
      public override fun call(): OGTrackVariableInstance? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_cursor, "owner")
          val _columnIndexOfVariable: Int = getColumnIndexOrThrow(_cursor, "variable")
          val _columnIndexOfStringValue: Int = getColumnIndexOrThrow(_cursor, "stringValue")
          val _columnIndexOfNumberValue: Int = getColumnIndexOrThrow(_cursor, "numberValue")
          val _columnIndexOfBooleanValue: Int = getColumnIndexOrThrow(_cursor, "booleanValue")
          val _columnIndexOfDateValue: Int = getColumnIndexOrThrow(_cursor, "dateValue")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGTrackVariableInstance?
          if (_cursor.moveToFirst()) {
            _result = OGTrackVariableInstance()
            _result.owner = if (_cursor.isNull(_columnIndexOfOwner)) null else _cursor.getString(_columnIndexOfOwner)
            _result.variable = if (_cursor.isNull(_columnIndexOfVariable)) null else _cursor.getString(_columnIndexOfVariable)
            _result.stringValue = if (_cursor.isNull(_columnIndexOfStringValue)) null else _cursor.getString(_columnIndexOfStringValue)
            // numberValue is checked with isNull before getDouble, so an instance with no number
            // comes back null. The string, boolean and date values are read independently, so any
            // of them may be null at the same time.
            if (_cursor.isNull(_columnIndexOfNumberValue)) {
              _result.numberValue = null
            } else {
              _result.numberValue = _cursor.getDouble(_columnIndexOfNumberValue)
            }
            val _tmp: Int?
            if (_cursor.isNull(_columnIndexOfBooleanValue)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_columnIndexOfBooleanValue)
            }
            val _tmp_1: Boolean?
            _tmp_1 = _tmp?.let { it != 0 }
            _result.booleanValue = _tmp_1
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfDateValue)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfDateValue)
            }
            _result.dateValue = converters.toZonedDateTime(_tmp_2)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp_3)!!
            val _tmp_4: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_4)!!
            val _tmp_5: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_5)
            val _tmp_6: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_7: Boolean?
            _tmp_7 = _tmp_6?.let { it != 0 }
            _result.deleted = _tmp_7
            val _tmp_8: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_9: Boolean?
            _tmp_9 = _tmp_8?.let { it != 0 }
            _result.hidden = _tmp_9
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Looks up by objectId, the key deleteSessionComplete matches on too.
   */
  public override suspend fun getSessionComplete(objectId: String): OGSessionComplete {
    // Same shape as getTrackComplete for session completions, including the !! on the result, so
    // an objectId with no stored row throws instead of returning null.
    val _sql: String = "SELECT * FROM ogsessioncomplete WHERE objectId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objectId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGSessionComplete?> {
      public override fun call(): OGSessionComplete? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfResourceFileId: Int = getColumnIndexOrThrow(_cursor, "resourceFileId")
          val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_cursor, "summaryJson")
          val _columnIndexOfElapsedTime: Int = getColumnIndexOrThrow(_cursor, "elapsedTime")
          val _columnIndexOfTrackTitle: Int = getColumnIndexOrThrow(_cursor, "trackTitle")
          val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_cursor, "sessionTitle")
          val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "imageUrl")
          val _columnIndexOfIsGoSession: Int = getColumnIndexOrThrow(_cursor, "isGoSession")
          val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _columnIndexOfMood: Int = getColumnIndexOrThrow(_cursor, "mood")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGSessionComplete?
          if (_cursor.moveToFirst()) {
            _result = OGSessionComplete()
            _result.userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId)
            _result.communityId = if (_cursor.isNull(_columnIndexOfCommunityId)) null else _cursor.getString(_columnIndexOfCommunityId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _result.sessionId = if (_cursor.isNull(_columnIndexOfSessionId)) null else _cursor.getString(_columnIndexOfSessionId)
            _result.resourceFileId = if (_cursor.isNull(_columnIndexOfResourceFileId)) null else _cursor.getString(_columnIndexOfResourceFileId)
            _result.summaryJson = if (_cursor.isNull(_columnIndexOfSummaryJson)) null else _cursor.getString(_columnIndexOfSummaryJson)
            // elapsedTime is the only Double among the session fields. It is null-checked before
            // getDouble, so an unset time round-trips as null.
            if (_cursor.isNull(_columnIndexOfElapsedTime)) {
              _result.elapsedTime = null
            } else {
              _result.elapsedTime = _cursor.getDouble(_columnIndexOfElapsedTime)
            }
            _result.trackTitle = if (_cursor.isNull(_columnIndexOfTrackTitle)) null else _cursor.getString(_columnIndexOfTrackTitle)
            _result.sessionTitle = if (_cursor.isNull(_columnIndexOfSessionTitle)) null else _cursor.getString(_columnIndexOfSessionTitle)
            _result.imageUrl = if (_cursor.isNull(_columnIndexOfImageUrl)) null else _cursor.getString(_columnIndexOfImageUrl)
            val _tmp: Int?
            if (_cursor.isNull(_columnIndexOfIsGoSession)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_columnIndexOfIsGoSession)
            }
            val _tmp_1: Boolean?
            _tmp_1 = _tmp?.let { it != 0 }
            _result.isGoSession = _tmp_1
            _result.category = if (_cursor.isNull(_columnIndexOfCategory)) null else _cursor.getString(_columnIndexOfCategory)
            _result.mood = if (_cursor.isNull(_columnIndexOfMood)) null else _cursor.getString(_columnIndexOfMood)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp_2)!!
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_3)!!
            val _tmp_4: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_4)
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _result.deleted = _tmp_6
            val _tmp_7: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_8: Boolean?
            _tmp_8 = _tmp_7?.let { it != 0 }
            _result.hidden = _tmp_8
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Unlike the other single-row lookups, this one uses IS ? and LIMIT 1. For a non-null id, IS
   * compares like =, and LIMIT 1 stops SQLite after the first match, so at most one row reaches
   * the cursor even if several share an objectId.
   */
  public override suspend fun getLocationDataPoint(id: String): OGLocationDataPoint {
    val _sql: String = "SELECT * FROM oglocationdatapoint WHERE objectId IS ? LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The nullable result of call is asserted by the trailing !!, so an id with no stored point
    // throws rather than returning null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGLocationDataPoint?> {
      public override fun call(): OGLocationDataPoint? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // All thirteen column indexes are resolved before reading: seven for the constructor
          // arguments and six for the fields assigned afterwards.
          val _columnIndexOfSeg: Int = getColumnIndexOrThrow(_cursor, "seg")
          val _columnIndexOfLat: Int = getColumnIndexOrThrow(_cursor, "lat")
          val _columnIndexOfLng: Int = getColumnIndexOrThrow(_cursor, "lng")
          val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_cursor, "altitude")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _columnIndexOfHa: Int = getColumnIndexOrThrow(_cursor, "ha")
          val _columnIndexOfVa: Int = getColumnIndexOrThrow(_cursor, "va")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGLocationDataPoint?
          if (_cursor.moveToFirst()) {
            // seg, lat, lng, altitude, ha and va are read with getInt and getDouble into non-null
            // Int and Double locals, with no isNull check.
            val _tmpSeg: Int
            _tmpSeg = _cursor.getInt(_columnIndexOfSeg)
            val _tmpLat: Double
            _tmpLat = _cursor.getDouble(_columnIndexOfLat)
            val _tmpLng: Double
            _tmpLng = _cursor.getDouble(_columnIndexOfLng)
            val _tmpAltitude: Double
            _tmpAltitude = _cursor.getDouble(_columnIndexOfAltitude)
            val _tmpTimestamp: ZonedDateTime?
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfTimestamp)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfTimestamp)
            }
            // The timestamp column is NOT NULL and the constructor's timestamp is non-null, so the
            // converter's nullable result is asserted. Every other constructor argument is a
            // primitive read directly.
            _tmpTimestamp = converters.toZonedDateTime(_tmp)!!
            val _tmpHa: Double
            _tmpHa = _cursor.getDouble(_columnIndexOfHa)
            val _tmpVa: Double
            _tmpVa = _cursor.getDouble(_columnIndexOfVa)
            // The constructor arguments are positional: seg, lat, lng, altitude, timestamp, ha,
            // va. Several are Doubles, so swapping two of them would still compile and silently
            // exchange values. objectId and the sync fields are assigned after construction, as
            // with the no-argument models elsewhere in this class.
            _result = OGLocationDataPoint(_tmpSeg,_tmpLat,_tmpLng,_tmpAltitude,_tmpTimestamp,_tmpHa,_tmpVa)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_2)!!
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_3)
            val _tmp_4: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_5: Boolean?
            _tmp_5 = _tmp_4?.let { it != 0 }
            _result.deleted = _tmp_5
            val _tmp_6: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_7: Boolean?
            _tmp_7 = _tmp_6?.let { it != 0 }
            _result.hidden = _tmp_7
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Uses IS ? without a LIMIT. For a non-null id this behaves like = and maps only the first row
   * the cursor yields, and the trailing !! throws when no workout has this objectId.
   */
  public override suspend fun getRunWorkoutData(id: String): OGRunWorkoutData {
    val _sql: String = "SELECT * FROM ogrunworkoutdata WHERE objectId IS ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGRunWorkoutData?> {
      public override fun call(): OGRunWorkoutData? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_cursor, "owner")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSessionElementId: Int = getColumnIndexOrThrow(_cursor, "sessionElementId")
          val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_cursor, "sessionTitle")
          val _columnIndexOfTrackTitle: Int = getColumnIndexOrThrow(_cursor, "trackTitle")
          val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _columnIndexOfStartLatLng: Int = getColumnIndexOrThrow(_cursor, "startLatLng")
          val _columnIndexOfStopLatLng: Int = getColumnIndexOrThrow(_cursor, "stopLatLng")
          val _columnIndexOfRunDuration: Int = getColumnIndexOrThrow(_cursor, "runDuration")
          val _columnIndexOfRunDistance: Int = getColumnIndexOrThrow(_cursor, "runDistance")
          val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
          val _columnIndexOfMood: Int = getColumnIndexOrThrow(_cursor, "mood")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfLocationIds: Int = getColumnIndexOrThrow(_cursor, "locationIds")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGRunWorkoutData?
          if (_cursor.moveToFirst()) {
            // Filled with the same per-column conversions as the list reader in
            // getAllRunWorkoutData, so a column added to the workout table needs the same mapping
            // in both places.
            _result = OGRunWorkoutData()
            _result.type = if (_cursor.isNull(_columnIndexOfType)) null else _cursor.getString(_columnIndexOfType)
            _result.owner = if (_cursor.isNull(_columnIndexOfOwner)) null else _cursor.getString(_columnIndexOfOwner)
            _result.source = if (_cursor.isNull(_columnIndexOfSource)) null else _cursor.getString(_columnIndexOfSource)
            _result.sourceId = if (_cursor.isNull(_columnIndexOfSourceId)) null else _cursor.getString(_columnIndexOfSourceId)
            _result.sourceName = if (_cursor.isNull(_columnIndexOfSourceName)) null else _cursor.getString(_columnIndexOfSourceName)
            _result.communityId = if (_cursor.isNull(_columnIndexOfCommunityId)) null else _cursor.getString(_columnIndexOfCommunityId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _result.sessionId = if (_cursor.isNull(_columnIndexOfSessionId)) null else _cursor.getString(_columnIndexOfSessionId)
            _result.sessionElementId = if (_cursor.isNull(_columnIndexOfSessionElementId)) null else _cursor.getString(_columnIndexOfSessionElementId)
            _result.sessionTitle = if (_cursor.isNull(_columnIndexOfSessionTitle)) null else _cursor.getString(_columnIndexOfSessionTitle)
            _result.trackTitle = if (_cursor.isNull(_columnIndexOfTrackTitle)) null else _cursor.getString(_columnIndexOfTrackTitle)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfStartDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfStartDate)
            }
            // startDate is not asserted, so a workout without a start date comes back with
            // startDate null, unlike createdAt and updatedAt below.
            _result.startDate = converters.toZonedDateTime(_tmp)
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfStartLatLng)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfStartLatLng)
            }
            // Reverses the write path. toLatLngPair turns the stored text, or null for a NULL
            // column, into the intermediate pair, and toCoordinate builds the coordinate from it.
            // The stop coordinate below follows the same two steps.
            val _tmp_1 = converters.toLatLngPair(_tmp_2)
            _result.startLatLng = converters.toCoordinate(_tmp_1)
            val _tmp_4: String?
            if (_cursor.isNull(_columnIndexOfStopLatLng)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfStopLatLng)
            }
            val _tmp_3 = converters.toLatLngPair(_tmp_4)
            _result.stopLatLng = converters.toCoordinate(_tmp_3)
            if (_cursor.isNull(_columnIndexOfRunDuration)) {
              _result.runDuration = null
            } else {
              _result.runDuration = _cursor.getDouble(_columnIndexOfRunDuration)
            }
            if (_cursor.isNull(_columnIndexOfRunDistance)) {
              _result.runDistance = null
            } else {
              _result.runDistance = _cursor.getDouble(_columnIndexOfRunDistance)
            }
            _result.timezone = if (_cursor.isNull(_columnIndexOfTimezone)) null else _cursor.getString(_columnIndexOfTimezone)
            _result.mood = if (_cursor.isNull(_columnIndexOfMood)) null else _cursor.getString(_columnIndexOfMood)
            val _tmp_5: String?
            if (_cursor.isNull(_columnIndexOfTags)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_columnIndexOfTags)
            }
            // tags and locationIds are rebuilt from their single text column by toStringList. The
            // stored text is always the whole list, as written by the last insert or update.
            _result.tags = converters.toStringList(_tmp_5)
            val _tmp_6: String?
            if (_cursor.isNull(_columnIndexOfLocationIds)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_columnIndexOfLocationIds)
            }
            _result.locationIds = converters.toStringList(_tmp_6)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp_7)!!
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_8)!!
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_9)
            val _tmp_10: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_11: Boolean?
            _tmp_11 = _tmp_10?.let { it != 0 }
            _result.deleted = _tmp_11
            val _tmp_12: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_13: Boolean?
            _tmp_13 = _tmp_12?.let { it != 0 }
            _result.hidden = _tmp_13
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Reads every stored workout, in whatever order SQLite returns rows, since there is no ORDER BY.
   * An empty table gives an empty list, never null, and no !! is applied to the result.
   */
  public override suspend fun getAllRunWorkoutData(): List<OGRunWorkoutData> {
    val _sql: String = "SELECT * FROM ogrunworkoutdata"
    // Acquired with zero arguments: the SQL has no markers, so nothing is bound before the query
    // runs.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGRunWorkoutData>> {
      public override fun call(): List<OGRunWorkoutData> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_cursor, "owner")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
          val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_cursor, "sourceName")
          val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSessionElementId: Int = getColumnIndexOrThrow(_cursor, "sessionElementId")
          val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_cursor, "sessionTitle")
          val _columnIndexOfTrackTitle: Int = getColumnIndexOrThrow(_cursor, "trackTitle")
          val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
          val _columnIndexOfStartLatLng: Int = getColumnIndexOrThrow(_cursor, "startLatLng")
          val _columnIndexOfStopLatLng: Int = getColumnIndexOrThrow(_cursor, "stopLatLng")
          val _columnIndexOfRunDuration: Int = getColumnIndexOrThrow(_cursor, "runDuration")
          val _columnIndexOfRunDistance: Int = getColumnIndexOrThrow(_cursor, "runDistance")
          val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_cursor, "timezone")
          val _columnIndexOfMood: Int = getColumnIndexOrThrow(_cursor, "mood")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _columnIndexOfLocationIds: Int = getColumnIndexOrThrow(_cursor, "locationIds")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          // Presized with getCount. The cursor starts before the first row, so moveToNext both
          // advances and ends the loop once the rows run out. Each pass builds a new
          // OGRunWorkoutData and appends it.
          val _result: MutableList<OGRunWorkoutData> = ArrayList<OGRunWorkoutData>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OGRunWorkoutData
            _item = OGRunWorkoutData()
            _item.type = if (_cursor.isNull(_columnIndexOfType)) null else _cursor.getString(_columnIndexOfType)
            _item.owner = if (_cursor.isNull(_columnIndexOfOwner)) null else _cursor.getString(_columnIndexOfOwner)
            _item.source = if (_cursor.isNull(_columnIndexOfSource)) null else _cursor.getString(_columnIndexOfSource)
            _item.sourceId = if (_cursor.isNull(_columnIndexOfSourceId)) null else _cursor.getString(_columnIndexOfSourceId)
            _item.sourceName = if (_cursor.isNull(_columnIndexOfSourceName)) null else _cursor.getString(_columnIndexOfSourceName)
            _item.communityId = if (_cursor.isNull(_columnIndexOfCommunityId)) null else _cursor.getString(_columnIndexOfCommunityId)
            _item.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _item.sessionId = if (_cursor.isNull(_columnIndexOfSessionId)) null else _cursor.getString(_columnIndexOfSessionId)
            _item.sessionElementId = if (_cursor.isNull(_columnIndexOfSessionElementId)) null else _cursor.getString(_columnIndexOfSessionElementId)
            _item.sessionTitle = if (_cursor.isNull(_columnIndexOfSessionTitle)) null else _cursor.getString(_columnIndexOfSessionTitle)
            _item.trackTitle = if (_cursor.isNull(_columnIndexOfTrackTitle)) null else _cursor.getString(_columnIndexOfTrackTitle)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfStartDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfStartDate)
            }
            _item.startDate = converters.toZonedDateTime(_tmp)
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfStartLatLng)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfStartLatLng)
            }
            val _tmp_1 = converters.toLatLngPair(_tmp_2)
            _item.startLatLng = converters.toCoordinate(_tmp_1)
            val _tmp_4: String?
            if (_cursor.isNull(_columnIndexOfStopLatLng)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfStopLatLng)
            }
            val _tmp_3 = converters.toLatLngPair(_tmp_4)
            _item.stopLatLng = converters.toCoordinate(_tmp_3)
            if (_cursor.isNull(_columnIndexOfRunDuration)) {
              _item.runDuration = null
            } else {
              _item.runDuration = _cursor.getDouble(_columnIndexOfRunDuration)
            }
            val _tmpRunDistance: Double?
            if (_cursor.isNull(_columnIndexOfRunDistance)) {
              _tmpRunDistance = null
            } else {
              _tmpRunDistance = _cursor.getDouble(_columnIndexOfRunDistance)
            }
            _item.runDistance = _tmpRunDistance
            val _tmpTimezone: String?
            if (_cursor.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_columnIndexOfTimezone)
            }
            _item.timezone = _tmpTimezone
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _item.mood = _tmpMood
            val _tmp_5: String?
            if (_cursor.isNull(_columnIndexOfTags)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_columnIndexOfTags)
            }
            _item.tags = converters.toStringList(_tmp_5)
            val _tmp_6: String?
            if (_cursor.isNull(_columnIndexOfLocationIds)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_columnIndexOfLocationIds)
            }
            _item.locationIds = converters.toStringList(_tmp_6)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            // objectId is null-checked and then asserted with !!. One row with a NULL objectId
            // makes the whole call throw, so no partial list is returned, while the finally still
            // releases the cursor and statement.
            _item.objectId = _tmpObjectId!!
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _item.createdAt = converters.toZonedDateTime(_tmp_7)!!
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _item.updatedAt = converters.toZonedDateTime(_tmp_8)!!
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _item.syncTime = converters.toZonedDateTime(_tmp_9)
            val _tmp_10: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_11: Boolean?
            _tmp_11 = _tmp_10?.let { it != 0 }
            _item.deleted = _tmp_11
            val _tmp_12: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_13: Boolean?
            _tmp_13 = _tmp_12?.let { it != 0 }
            _item.hidden = _tmp_13
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Same IS ? lookup as getRunWorkoutData, for activity logs. The trailing !! throws when no log
   * has this objectId.
   */
  public override suspend fun getActivityLog(id: String): OGActivityLog {
    val _sql: String = "SELECT * FROM ogactivitylog WHERE objectId IS ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGActivityLog?> {
      public override fun call(): OGActivityLog? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_cursor, "owner")
          val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_cursor, "activityId")
          val _columnIndexOfElementId: Int = getColumnIndexOrThrow(_cursor, "elementId")
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _columnIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
          val _columnIndexOfUnits: Int = getColumnIndexOrThrow(_cursor, "units")
          val _columnIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_cursor, "group")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: OGActivityLog?
          if (_cursor.moveToFirst()) {
            _result = OGActivityLog()
            _result.owner = if (_cursor.isNull(_columnIndexOfOwner)) null else _cursor.getString(_columnIndexOfOwner)
            _result.activityId = if (_cursor.isNull(_columnIndexOfActivityId)) null else _cursor.getString(_columnIndexOfActivityId)
            _result.elementId = if (_cursor.isNull(_columnIndexOfElementId)) null else _cursor.getString(_columnIndexOfElementId)
            _result.sessionId = if (_cursor.isNull(_columnIndexOfSessionId)) null else _cursor.getString(_columnIndexOfSessionId)
            _result.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfDate)
            }
            _result.date = converters.toZonedDateTime(_tmp)
            // value and time are read with getDouble and no isNull check, matching their non-null
            // bind on the write side.
            _result.value = _cursor.getDouble(_columnIndexOfValue)
            _result.units = if (_cursor.isNull(_columnIndexOfUnits)) null else _cursor.getString(_columnIndexOfUnits)
            _result.time = _cursor.getDouble(_columnIndexOfTime)
            _result.type = if (_cursor.isNull(_columnIndexOfType)) null else _cursor.getString(_columnIndexOfType)
            _result.group = if (_cursor.isNull(_columnIndexOfGroup)) null else _cursor.getString(_columnIndexOfGroup)
            _result.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _result.createdAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _result.updatedAt = converters.toZonedDateTime(_tmp_2)!!
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _result.syncTime = converters.toZonedDateTime(_tmp_3)
            val _tmp_4: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_5: Boolean?
            _tmp_5 = _tmp_4?.let { it != 0 }
            _result.deleted = _tmp_5
            val _tmp_6: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_7: Boolean?
            _tmp_7 = _tmp_6?.let { it != 0 }
            _result.hidden = _tmp_7
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })!!
  }

  /**
   * Reads every sync record with no filter and no ORDER BY, so the list is in whatever order
   * SQLite returns rows. An empty table yields an empty list, and these are the records
   * deleteSyncRecord removes by ownerId and recordDate.
   */
  public override suspend fun getAllSyncRecords(): List<OGSyncRecord> {
    val _sql: String = "SELECT * FROM ogsyncrecord"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Same non-transactional read path as the other queries. The list from call is returned as is,
    // with no !!.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGSyncRecord>> {
      public override fun call(): List<OGSyncRecord> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_cursor, "ownerId")
          val _columnIndexOfRecordDate: Int = getColumnIndexOrThrow(_cursor, "recordDate")
          val _columnIndexOfChange: Int = getColumnIndexOrThrow(_cursor, "change")
          val _columnIndexOfObjType: Int = getColumnIndexOrThrow(_cursor, "objType")
          val _columnIndexOfObjRef: Int = getColumnIndexOrThrow(_cursor, "objRef")
          val _columnIndexOfLocalObjRef: Int = getColumnIndexOrThrow(_cursor, "localObjRef")
          val _columnIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: MutableList<OGSyncRecord> = ArrayList<OGSyncRecord>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OGSyncRecord
            _item = OGSyncRecord()
            _item.ownerId = if (_cursor.isNull(_columnIndexOfOwnerId)) null else _cursor.getString(_columnIndexOfOwnerId)
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfRecordDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfRecordDate)
            }
            // recordDate is read without an assertion and may be null. A row whose recordDate
            // column is NULL never satisfies recordDate = ?, so deleteSyncRecord cannot remove it.
            _item.recordDate = converters.toZonedDateTime(_tmp)
            _item.change = if (_cursor.isNull(_columnIndexOfChange)) null else _cursor.getString(_columnIndexOfChange)
            _item.objType = if (_cursor.isNull(_columnIndexOfObjType)) null else _cursor.getString(_columnIndexOfObjType)
            _item.objRef = if (_cursor.isNull(_columnIndexOfObjRef)) null else _cursor.getString(_columnIndexOfObjRef)
            _item.localObjRef = if (_cursor.isNull(_columnIndexOfLocalObjRef)) null else _cursor.getString(_columnIndexOfLocalObjRef)
            _item.source = if (_cursor.isNull(_columnIndexOfSource)) null else _cursor.getString(_columnIndexOfSource)
            _item.objectId = _cursor.getString(_columnIndexOfObjectId)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _item.createdAt = converters.toZonedDateTime(_tmp_1)!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _item.updatedAt = converters.toZonedDateTime(_tmp_2)!!
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _item.syncTime = converters.toZonedDateTime(_tmp_3)
            val _tmp_4: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_5: Boolean?
            _tmp_5 = _tmp_4?.let { it != 0 }
            _item.deleted = _tmp_5
            val _tmp_6: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_7: Boolean?
            _tmp_7 = _tmp_6?.let { it != 0 }
            _item.hidden = _tmp_7
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads every session completion, unfiltered and unordered, into a presized list; an empty table
   * yields an empty list.
   */
  public override suspend fun getAllSessionCompletes(): List<OGSessionComplete> {
    val _sql: String = "SELECT * FROM ogsessioncomplete"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGSessionComplete>> {
      public override fun call(): List<OGSessionComplete> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = getColumnIndexOrThrow(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfResourceFileId: Int = getColumnIndexOrThrow(_cursor, "resourceFileId")
          val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_cursor, "summaryJson")
          val _columnIndexOfElapsedTime: Int = getColumnIndexOrThrow(_cursor, "elapsedTime")
          val _columnIndexOfTrackTitle: Int = getColumnIndexOrThrow(_cursor, "trackTitle")
          val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_cursor, "sessionTitle")
          val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "imageUrl")
          val _columnIndexOfIsGoSession: Int = getColumnIndexOrThrow(_cursor, "isGoSession")
          val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _columnIndexOfMood: Int = getColumnIndexOrThrow(_cursor, "mood")
          val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = getColumnIndexOrThrow(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
          val _result: MutableList<OGSessionComplete> = ArrayList<OGSessionComplete>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OGSessionComplete
            _item = OGSessionComplete()
            _item.userId = if (_cursor.isNull(_columnIndexOfUserId)) null else _cursor.getString(_columnIndexOfUserId)
            _item.communityId = if (_cursor.isNull(_columnIndexOfCommunityId)) null else _cursor.getString(_columnIndexOfCommunityId)
            _item.trackId = if (_cursor.isNull(_columnIndexOfTrackId)) null else _cursor.getString(_columnIndexOfTrackId)
            _item.sessionId = if (_cursor.isNull(_columnIndexOfSessionId)) null else _cursor.getString(_columnIndexOfSessionId)
            _item.resourceFileId = if (_cursor.isNull(_columnIndexOfResourceFileId)) null else _cursor.getString(_columnIndexOfResourceFileId)
            _item.summaryJson = if (_cursor.isNull(_columnIndexOfSummaryJson)) null else _cursor.getString(_columnIndexOfSummaryJson)
            val _tmpElapsedTime: Double?
            if (_cursor.isNull(_columnIndexOfElapsedTime)) {
              _tmpElapsedTime = null
            } else {
              _tmpElapsedTime = _cursor.getDouble(_columnIndexOfElapsedTime)
            }
            _item.elapsedTime = _tmpElapsedTime
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _item.trackTitle = _tmpTrackTitle
            val _tmpSessionTitle: String?
            if (_cursor.isNull(_columnIndexOfSessionTitle)) {
              _tmpSessionTitle = null
            } else {
              _tmpSessionTitle = _cursor.getString(_columnIndexOfSessionTitle)
            }
            _item.sessionTitle = _tmpSessionTitle
            val _tmpImageUrl: String?
            if (_cursor.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
            }
            _item.imageUrl = _tmpImageUrl
            val _tmpIsGoSession: Int?
            if (_cursor.isNull(_columnIndexOfIsGoSession)) {
              _tmpIsGoSession = null
            } else {
              _tmpIsGoSession = _cursor.getInt(_columnIndexOfIsGoSession)
            }
            val _tmp_1: Boolean?
            _tmp_1 = _tmpIsGoSession?.let { it != 0 }
            _item.isGoSession = _tmp_1
            val _tmpCategory: String?
            if (_cursor.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_columnIndexOfCategory)
            }
            _item.category = _tmpCategory
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _item.mood = _tmpMood
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            // As in getAllRunWorkoutData, objectId is asserted non-null for each row. A single row
            // with a NULL objectId makes the whole call throw instead of returning the rows read
            // so far.
            _item.objectId = _tmpObjectId!!
            val _tmp_2: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_columnIndexOfCreatedAt)
            }
            _item.createdAt = converters.toZonedDateTime(_tmp_2)!!
            val _tmp_3: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            _item.updatedAt = converters.toZonedDateTime(_tmp_3)!!
            val _tmp_4: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_columnIndexOfSyncTime)
            }
            _item.syncTime = converters.toZonedDateTime(_tmp_4)
            val _tmp_5: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_columnIndexOfDeleted)
            }
            val _tmp_6: Boolean?
            _tmp_6 = _tmp_5?.let { it != 0 }
            _item.deleted = _tmp_6
            val _tmp_7: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(_columnIndexOfHidden)
            }
            val _tmp_8: Boolean?
            _tmp_8 = _tmp_7?.let { it != 0 }
            _item.hidden = _tmp_8
            _result.add(_item)
          }
          return _result
        } finally {
          // Closes the cursor and then returns the statement to the pool on every path, including
          // when a !! above has thrown partway through the loop.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
