/*
 * Defines a Room database at schema version 9 with sixteen entity tables. It creates, drops,
 * checks and empties those tables, and it hands out one lazily built object for each of six DAO
 * implementations. createOpenHelper wraps a RoomOpenHelper delegate around the SQLite open helper
 * taken from the configuration. That helper calls createAllTables for a new file, dropAllTables
 * and then createAllTables for a destructive migration, onValidateSchema after migrations, and
 * onOpen on every open. The DDL in createAllTables has to stay in step with the TableInfo
 * expectations in onValidateSchema. The hash written into room_master_table has to equal the first
 * hash passed to RoomOpenHelper.
 */
package life.ongo.android.app.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.session.LocationDataPointDao
import dao.LocationDataPointDaoImpl
import app.data.session.WorkoutDataDao
import dao.WorkoutDataDaoImpl
import app.data.session.SyncDao
import dao.SyncDaoImpl
import app.data.session.SessionDao
import app.data.session.SessionDaoImpl
import app.data.session.SessionDownloadDao
import app.data.session.SessionDownloadDaoImpl
import app.data.session.TrackVariableDao
import app.data.session.TrackVariableDaoImpl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.jvm.Volatile

/**
 * One instance owns the open helper that createOpenHelper returns and the six cached DAO objects.
 * Every DAO is built with this instance, so all of them run their SQL through the same helper and
 * the same connection setup from onOpen.
 */
class OGDatabase_Impl : OGDatabase() {
  @Volatile
  var userDao_field: TrackVariableDaoImpl? = null

  /**
   * Holds the WorkoutDataDaoImpl that trackDao builds on its first call and is null until then. It
   * is volatile for the same unlocked fast-path read that the other DAO fields rely on.
   */
  @Volatile
  var trackDao_field: WorkoutDataDaoImpl? = null

  /**
   * Holds the LocationDataPointDaoImpl that cacheDao builds on its first call and is null until
   * then. cacheDao is the only method in this class that reads or writes this field.
   */
  @Volatile
  var sessionDao_field: LocationDataPointDaoImpl? = null

  /**
   * Holds the SessionDaoImpl that playlistDao builds on its first call and is null until then.
   * playlistDao is the only method in this class that reads or writes this field.
   */
  @Volatile
  var syncDao_field: SessionDaoImpl? = null

  /**
   * Holds the SyncDaoImpl that historyDao builds on its first call and is null until then.
   * historyDao is the only method in this class that reads or writes this field.
   */
  @Volatile
  var dataSampleDao_field: SyncDaoImpl? = null

  /**
   * Holds the SessionDownloadDaoImpl that downloadDao builds on its first call and is null until
   * then. downloadDao is the only method in this class that reads or writes this field.
   */
  @Volatile
  var locationDao_field: SessionDownloadDaoImpl? = null

  /**
   * Builds the helper that Room opens the file through and does not open anything itself. The
   * delegate methods below run later, when the helper first opens the database and compares the
   * version stored on disk with the version given here.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 9 is the schema version. When the file holds a lower version, RoomOpenHelper runs the
    // migrations registered on the builder. If no migration path exists and destructive fallback
    // is allowed, it runs dropAllTables and then createAllTables instead.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(9) {
      // Runs for a brand-new file and again right after dropAllTables. IF NOT EXISTS turns each
      // statement into a no-op for a table that is already present, so this method never changes
      // the columns of an existing table.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Fifteen of the sixteen tables end with the same six columns, objectId through hidden,
        // and use the non-null text objectId as their only key. The exception is SessionDownload.
        // Any change to a column here must be repeated in that table's TableInfo in
        // onValidateSchema, or the two will disagree when the schema is compared.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGSession` (`packId` TEXT, `archiveId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `type` TEXT, `ordering` INTEGER NOT NULL, `conditionJoin` TEXT NOT NULL, `dayOffset` INTEGER, `isPremium` INTEGER NOT NULL, `estimatedTime` INTEGER, `allowSpeechSynthesis` INTEGER, `trackTitle` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // Apart from the six shared columns, every column of OGSessionComplete is nullable. Rows
        // can therefore be saved with any mix of the user, track, session and summary fields
        // missing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGSessionComplete` (`userId` TEXT, `communityId` TEXT, `trackId` TEXT, `sessionId` TEXT, `resourceFileId` TEXT, `summaryJson` TEXT, `elapsedTime` REAL, `trackTitle` TEXT, `sessionTitle` TEXT, `imageUrl` TEXT, `isGoSession` INTEGER, `category` TEXT, `mood` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // In OGElement, sessionId, type, ordering and conditionJoin are NOT NULL, so an insert
        // that leaves one of them null fails with a constraint error. No foreign key links
        // sessionId to OGSession, so SQLite does not check that the session exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGElement` (`sessionId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `type` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `conditionJoin` TEXT NOT NULL, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // Every descriptive column of OGTrackVariable is nullable, and nothing makes owner, track
        // or name unique. The same name can therefore appear in several rows under different
        // objectIds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGTrackVariable` (`owner` TEXT, `track` TEXT, `name` TEXT, `type` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // OGTrackVariableInstance has one nullable column for each kind of value: stringValue,
        // numberValue, booleanValue and dateValue. A row may fill any combination of them, because
        // nothing here forces exactly one to be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGTrackVariableInstance` (`owner` TEXT, `variable` TEXT, `stringValue` TEXT, `numberValue` REAL, `booleanValue` INTEGER, `dateValue` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // This index makes SQLite reject a second row with the same owner and variable pair, even
        // when the objectIds differ. SQLite treats NULLs as distinct in a unique index, so
        // inserting ('u1','v1') twice fails but inserting ('u1',NULL) twice succeeds. The Index
        // built in onValidateSchema must keep the same name, columns and ordering.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OGTrackVariableInstance_owner_variable` ON `OGTrackVariableInstance` (`owner`, `variable`)")
        // OGTrackEnrollment has no unique index, so the same userId and trackId pair may be stored
        // more than once under different objectIds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGTrackEnrollment` (`userId` TEXT, `trackId` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // In OGTrackComplete, iteration is stored as TEXT and is nullable, like every other
        // non-shared column of this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGTrackComplete` (`userId` TEXT, `communityId` TEXT, `trackId` TEXT, `resourceFileId` TEXT, `trackTitle` TEXT, `imageUrl` TEXT, `category` TEXT, `mood` TEXT, `iteration` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // OGUser is the widest table, with 28 columns. Only the shared objectId, createdAt and
        // updatedAt columns are NOT NULL, so a user row may be saved with every profile and
        // preference field null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGUser` (`email` TEXT, `firstName` TEXT, `lastName` TEXT, `location` TEXT, `gender` TEXT, `role` TEXT, `dateOfBirth` TEXT, `emailVerified` INTEGER, `bioWeight` REAL, `bioHeight` REAL, `avatarUrl` TEXT, `avatarOptimizedUrl` TEXT, `avatarThumbnailUrl` TEXT, `isPrivate` INTEGER, `prefNotificationCommunityLike` INTEGER, `prefNotificationCommunityResponse` INTEGER, `prefNotificationCommunityMutualResponse` INTEGER, `prefShareGoal` INTEGER, `prefShareCommunityStats` INTEGER, `prefShareCommunityActivity` INTEGER, `prefShareSessionActivity` INTEGER, `prefShareWorkoutActivity` INTEGER, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // In OGRunWorkoutData, startLatLng, stopLatLng and locationIds are plain TEXT columns with
        // no foreign key to OGLocationDataPoint. SQLite does not check that any link between the
        // two tables holds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGRunWorkoutData` (`type` TEXT, `owner` TEXT, `source` TEXT, `sourceId` TEXT, `sourceName` TEXT, `communityId` TEXT, `trackId` TEXT, `sessionId` TEXT, `sessionElementId` TEXT, `sessionTitle` TEXT, `trackTitle` TEXT, `startDate` TEXT, `startLatLng` TEXT, `stopLatLng` TEXT, `runDuration` REAL, `runDistance` REAL, `timezone` TEXT, `mood` TEXT, `tags` TEXT, `locationIds` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // All seven point columns of OGLocationDataPoint, from seg through va, are NOT NULL. A
        // point with any of them missing cannot be stored. timestamp is kept as TEXT, not as a
        // number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGLocationDataPoint` (`seg` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `altitude` REAL NOT NULL, `timestamp` TEXT NOT NULL, `ha` REAL NOT NULL, `va` REAL NOT NULL, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // The column named group is an SQL keyword, so it only works because of the backtick
        // quoting. Any hand-written query against OGActivityLog must quote it the same way. value
        // and time are the only non-shared NOT NULL columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGActivityLog` (`owner` TEXT, `activityId` TEXT, `elementId` TEXT, `sessionId` TEXT, `trackId` TEXT, `date` TEXT, `value` REAL NOT NULL, `units` TEXT, `time` REAL NOT NULL, `type` TEXT, `group` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // In OGDataSample, value and timezone are the only non-shared NOT NULL columns. A sample
        // must carry a timezone, even though the start and end dates themselves may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGDataSample` (`owner` TEXT, `source` TEXT, `sourceId` TEXT, `sourceName` TEXT, `type` TEXT, `startDate` TEXT, `endDate` TEXT, `value` REAL NOT NULL, `content` TEXT, `originalData` TEXT, `timezone` TEXT NOT NULL, `mood` TEXT, `tags` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // OGSyncRecord stores objType, objRef and localObjRef as nullable text with no foreign
        // keys. A record can name a row that does not exist in any of these tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGSyncRecord` (`ownerId` TEXT, `recordDate` TEXT, `change` TEXT, `objType` TEXT, `objRef` TEXT, `localObjRef` TEXT, `source` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        // SessionDownload is keyed on sessionId and has none of the six shared columns. Two rows
        // for the same session therefore conflict on the primary key. progress is REAL, and state
        // is INTEGER; both are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionDownload` (`sessionId` TEXT NOT NULL, `isSingle` INTEGER NOT NULL, `coverUrl` TEXT, `title` TEXT NOT NULL, `state` INTEGER NOT NULL, `progress` REAL NOT NULL, `sessionFileSize` INTEGER, `downloadDate` TEXT NOT NULL, PRIMARY KEY(`sessionId`))")
        // OGSessionProgress is the parent table for OGCompactSessionElement. Deleting a progress
        // row here removes its elements once foreign keys are enabled in onOpen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGSessionProgress` (`user` TEXT, `sessionId` TEXT, `pageIndex` INTEGER, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `OGCompactSessionElement` (`sessionProgressId` TEXT, `type` TEXT, `elementId` TEXT, `setId` TEXT, `data` TEXT, `objectId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `syncTime` TEXT, `deleted` INTEGER, `hidden` INTEGER, PRIMARY KEY(`objectId`), FOREIGN KEY(`sessionProgressId`) REFERENCES `OGSessionProgress`(`objectId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // room_master_table is left out of dropAllTables, clearAllTables and the invalidation
        // tracker, so it survives both a destructive migration and a full clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 means INSERT OR REPLACE always overwrites the same single row. The hash
        // written here must equal the first hash passed to RoomOpenHelper below, or RoomOpenHelper
        // refuses to open the database because it cannot confirm the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b921f2a397420ac1d119ac2c0014232')")
      }

      // RoomOpenHelper calls this for a destructive migration and then calls createAllTables.
      // Every row of the sixteen entity tables is lost. room_master_table is kept, and its hash
      // row is overwritten when the tables are recreated.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps each drop from failing when the file does not contain that table, so the
        // method can run against a file holding any older schema.
        db.execSQL("DROP TABLE IF EXISTS `OGSession`")
        db.execSQL("DROP TABLE IF EXISTS `OGSessionComplete`")
        db.execSQL("DROP TABLE IF EXISTS `OGElement`")
        db.execSQL("DROP TABLE IF EXISTS `OGTrackVariable`")
        // Dropping OGTrackVariableInstance also removes its unique index, so createAllTables can
        // recreate the index without a name clash.
        db.execSQL("DROP TABLE IF EXISTS `OGTrackVariableInstance`")
        db.execSQL("DROP TABLE IF EXISTS `OGTrackEnrollment`")
        db.execSQL("DROP TABLE IF EXISTS `OGTrackComplete`")
        db.execSQL("DROP TABLE IF EXISTS `OGUser`")
        db.execSQL("DROP TABLE IF EXISTS `OGRunWorkoutData`")
        db.execSQL("DROP TABLE IF EXISTS `OGLocationDataPoint`")
        db.execSQL("DROP TABLE IF EXISTS `OGActivityLog`")
        db.execSQL("DROP TABLE IF EXISTS `OGDataSample`")
        db.execSQL("DROP TABLE IF EXISTS `OGSyncRecord`")
        db.execSQL("DROP TABLE IF EXISTS `SessionDownload`")
        // OGSessionProgress is dropped before OGCompactSessionElement, which references it. SQLite
        // allows dropping a parent table while its child table still exists.
        db.execSQL("DROP TABLE IF EXISTS `OGSessionProgress`")
        db.execSQL("DROP TABLE IF EXISTS `OGCompactSessionElement`")
        // Callbacks registered on the builder are told after the drops that all data was lost. The
        // null check covers a database that was built without any callbacks.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // RoomOpenHelper calls this once for a new file, after createAllTables. It only forwards to
      // registered callbacks and inserts no rows beyond the hash row already written.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // Runs every time the helper opens a connection, after any create or migrate step. The order
      // of its three steps matters to the callbacks that run at the end.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open connection on the RoomDatabase before anything else touches it, so the
        // tracker setup and the callbacks below work on this connection.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the invalidation tracker on this connection before user callbacks run, so the
        // tracker is ready when those callbacks touch any table.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Runs before any migration. It drops the triggers Room keeps to sync FTS content tables,
      // because those triggers could block a migration from altering the tables. createAllTables
      // declares no FTS tables in this schema.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // No work is needed after a migration, because onValidateSchema has already compared every
      // table by the time this runs.
      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Compares each entity's expected table layout with the one found on disk.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column is given as name, type, notNull, primary-key position, default value and
        // source. Position 1 marks objectId as the first and only key column, and 0 means the
        // column is not part of the key. A null default matches the absence of any DEFAULT clause
        // in the DDL.
        val _columnsOGSession: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsOGSession.put("packId", TableInfo.Column("packId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("archiveId", TableInfo.Column("archiveId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("ordering", TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("conditionJoin", TableInfo.Column("conditionJoin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("dayOffset", TableInfo.Column("dayOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("isPremium", TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("estimatedTime", TableInfo.Column("estimatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("allowSpeechSynthesis", TableInfo.Column("allowSpeechSynthesis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("trackTitle", TableInfo.Column("trackTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSession.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // OGSession expects no foreign keys and no indices. An index that a migration added to
        // this table without a matching Index here would make this check fail.
        val _foreignKeysOGSession: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGSession: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGSession: TableInfo = TableInfo("OGSession", _columnsOGSession, _foreignKeysOGSession, _indicesOGSession)
        // Reads the table as it currently exists in the file. A table missing from the file reads
        // back with no columns, so it never equals the expected layout.
        val _existingOGSession: TableInfo = TableInfo.read(db, "OGSession")
        // Columns are compared by name, type affinity, nullability and key position. On the first
        // mismatch the method returns at once, and the tables after this one are not checked. The
        // message shows both layouts, and RoomOpenHelper reports an invalid result as an error
        // instead of opening the file.
        if (!_infoOGSession.equals(_existingOGSession)) {
          return RoomOpenHelper.ValidationResult(false, "OGSession(life.ongo.android.app.models.api.session.OGSession).\n"
              + " Expected:\n" + _infoOGSession + "\n"
              + " Found:\n" + _existingOGSession)
        }
        // The expected layout of OGSessionComplete: 19 columns. Only the six shared columns carry
        // constraints, matching the DDL in createAllTables.
        val _columnsOGSessionComplete: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columnsOGSessionComplete.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("communityId", TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("trackId", TableInfo.Column("trackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("sessionId", TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("resourceFileId", TableInfo.Column("resourceFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("summaryJson", TableInfo.Column("summaryJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("elapsedTime", TableInfo.Column("elapsedTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("trackTitle", TableInfo.Column("trackTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("sessionTitle", TableInfo.Column("sessionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("isGoSession", TableInfo.Column("isGoSession", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("mood", TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionComplete.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGSessionComplete: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGSessionComplete: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGSessionComplete: TableInfo = TableInfo("OGSessionComplete", _columnsOGSessionComplete, _foreignKeysOGSessionComplete, _indicesOGSessionComplete)
        val _existingOGSessionComplete: TableInfo = TableInfo.read(db, "OGSessionComplete")
        if (!_infoOGSessionComplete.equals(_existingOGSessionComplete)) {
          return RoomOpenHelper.ValidationResult(false, "OGSessionComplete(life.ongo.android.app.models.api.session.OGSessionComplete).\n"
              + " Expected:\n" + _infoOGSessionComplete + "\n"
              + " Found:\n" + _existingOGSessionComplete)
        }
        // The OGElement expectations mark sessionId, type, ordering and conditionJoin as not null.
        // Loosening one in the DDL without changing it here would fail validation.
        val _columnsOGElement: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsOGElement.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("ordering", TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("conditionJoin", TableInfo.Column("conditionJoin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGElement.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGElement: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGElement: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGElement: TableInfo = TableInfo("OGElement", _columnsOGElement, _foreignKeysOGElement, _indicesOGElement)
        val _existingOGElement: TableInfo = TableInfo.read(db, "OGElement")
        if (!_infoOGElement.equals(_existingOGElement)) {
          return RoomOpenHelper.ValidationResult(false, "OGElement(life.ongo.android.app.models.api.session.OGElement).\n"
              + " Expected:\n" + _infoOGElement + "\n"
              + " Found:\n" + _existingOGElement)
        }
        // The OGTrackVariable expectations list 10 columns, with objectId as the only key column.
        // No indices and no foreign keys are expected.
        val _columnsOGTrackVariable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsOGTrackVariable.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("track", TableInfo.Column("track", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariable.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGTrackVariable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGTrackVariable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGTrackVariable: TableInfo = TableInfo("OGTrackVariable", _columnsOGTrackVariable, _foreignKeysOGTrackVariable, _indicesOGTrackVariable)
        val _existingOGTrackVariable: TableInfo = TableInfo.read(db, "OGTrackVariable")
        if (!_infoOGTrackVariable.equals(_existingOGTrackVariable)) {
          return RoomOpenHelper.ValidationResult(false, "OGTrackVariable(life.ongo.android.app.models.api.session.OGTrackVariable).\n"
              + " Expected:\n" + _infoOGTrackVariable + "\n"
              + " Found:\n" + _existingOGTrackVariable)
        }
        // The OGTrackVariableInstance expectations list 12 columns. This is one of only two tables
        // whose expected layout carries more than columns.
        val _columnsOGTrackVariableInstance: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsOGTrackVariableInstance.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("variable", TableInfo.Column("variable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("stringValue", TableInfo.Column("stringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("numberValue", TableInfo.Column("numberValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("booleanValue", TableInfo.Column("booleanValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("dateValue", TableInfo.Column("dateValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackVariableInstance.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGTrackVariableInstance: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGTrackVariableInstance: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The expected unique index on owner then variable, both ascending. Its name, unique flag
        // and column order must match the CREATE UNIQUE INDEX statement in createAllTables
        // exactly, or the two index sets compare unequal.
        _indicesOGTrackVariableInstance.add(TableInfo.Index("index_OGTrackVariableInstance_owner_variable", true, Arrays.asList("owner", "variable"), Arrays.asList("ASC", "ASC")))
        val _infoOGTrackVariableInstance: TableInfo = TableInfo("OGTrackVariableInstance", _columnsOGTrackVariableInstance, _foreignKeysOGTrackVariableInstance, _indicesOGTrackVariableInstance)
        val _existingOGTrackVariableInstance: TableInfo = TableInfo.read(db, "OGTrackVariableInstance")
        if (!_infoOGTrackVariableInstance.equals(_existingOGTrackVariableInstance)) {
          return RoomOpenHelper.ValidationResult(false, "OGTrackVariableInstance(life.ongo.android.app.models.api.session.OGTrackVariableInstance).\n"
              + " Expected:\n" + _infoOGTrackVariableInstance + "\n"
              + " Found:\n" + _existingOGTrackVariableInstance)
        }
        // The OGTrackEnrollment expectations list 8 columns: userId, trackId and the six shared
        // ones. No index is expected on the user and track pair.
        val _columnsOGTrackEnrollment: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsOGTrackEnrollment.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("trackId", TableInfo.Column("trackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackEnrollment.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGTrackEnrollment: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGTrackEnrollment: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGTrackEnrollment: TableInfo = TableInfo("OGTrackEnrollment", _columnsOGTrackEnrollment, _foreignKeysOGTrackEnrollment, _indicesOGTrackEnrollment)
        val _existingOGTrackEnrollment: TableInfo = TableInfo.read(db, "OGTrackEnrollment")
        if (!_infoOGTrackEnrollment.equals(_existingOGTrackEnrollment)) {
          return RoomOpenHelper.ValidationResult(false, "OGTrackEnrollment(life.ongo.android.app.models.api.session.OGTrackEnrollment).\n"
              + " Expected:\n" + _infoOGTrackEnrollment + "\n"
              + " Found:\n" + _existingOGTrackEnrollment)
        }
        // The OGTrackComplete expectations list 15 columns. All of them are nullable except
        // objectId, createdAt and updatedAt.
        val _columnsOGTrackComplete: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsOGTrackComplete.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("communityId", TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("trackId", TableInfo.Column("trackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("resourceFileId", TableInfo.Column("resourceFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("trackTitle", TableInfo.Column("trackTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("mood", TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("iteration", TableInfo.Column("iteration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGTrackComplete.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGTrackComplete: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGTrackComplete: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGTrackComplete: TableInfo = TableInfo("OGTrackComplete", _columnsOGTrackComplete, _foreignKeysOGTrackComplete, _indicesOGTrackComplete)
        val _existingOGTrackComplete: TableInfo = TableInfo.read(db, "OGTrackComplete")
        if (!_infoOGTrackComplete.equals(_existingOGTrackComplete)) {
          return RoomOpenHelper.ValidationResult(false, "OGTrackComplete(life.ongo.android.app.models.api.session.OGTrackComplete).\n"
              + " Expected:\n" + _infoOGTrackComplete + "\n"
              + " Found:\n" + _existingOGTrackComplete)
        }
        // The OGUser expectations list 28 columns, and the map is sized to that count. The failure
        // message names the entity class as life.ongo.android.app.models.api.common.OGUser, the
        // only entity from that package.
        val _columnsOGUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(28)
        _columnsOGUser.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("role", TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("dateOfBirth", TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("emailVerified", TableInfo.Column("emailVerified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("bioWeight", TableInfo.Column("bioWeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("bioHeight", TableInfo.Column("bioHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("avatarOptimizedUrl", TableInfo.Column("avatarOptimizedUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("avatarThumbnailUrl", TableInfo.Column("avatarThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("isPrivate", TableInfo.Column("isPrivate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefNotificationCommunityLike", TableInfo.Column("prefNotificationCommunityLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefNotificationCommunityResponse", TableInfo.Column("prefNotificationCommunityResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefNotificationCommunityMutualResponse", TableInfo.Column("prefNotificationCommunityMutualResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefShareGoal", TableInfo.Column("prefShareGoal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefShareCommunityStats", TableInfo.Column("prefShareCommunityStats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefShareCommunityActivity", TableInfo.Column("prefShareCommunityActivity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefShareSessionActivity", TableInfo.Column("prefShareSessionActivity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("prefShareWorkoutActivity", TableInfo.Column("prefShareWorkoutActivity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGUser.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGUser: TableInfo = TableInfo("OGUser", _columnsOGUser, _foreignKeysOGUser, _indicesOGUser)
        val _existingOGUser: TableInfo = TableInfo.read(db, "OGUser")
        if (!_infoOGUser.equals(_existingOGUser)) {
          return RoomOpenHelper.ValidationResult(false, "OGUser(life.ongo.android.app.models.api.common.OGUser).\n"
              + " Expected:\n" + _infoOGUser + "\n"
              + " Found:\n" + _existingOGUser)
        }
        // The OGRunWorkoutData expectations list 26 columns. runDuration and runDistance are REAL
        // and nullable. Every other non-shared column is nullable TEXT.
        val _columnsOGRunWorkoutData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(26)
        _columnsOGRunWorkoutData.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("sourceId", TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("sourceName", TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("communityId", TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("trackId", TableInfo.Column("trackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("sessionId", TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("sessionElementId", TableInfo.Column("sessionElementId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("sessionTitle", TableInfo.Column("sessionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("trackTitle", TableInfo.Column("trackTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("startLatLng", TableInfo.Column("startLatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("stopLatLng", TableInfo.Column("stopLatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("runDuration", TableInfo.Column("runDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("runDistance", TableInfo.Column("runDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("timezone", TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("mood", TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("locationIds", TableInfo.Column("locationIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGRunWorkoutData.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGRunWorkoutData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGRunWorkoutData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGRunWorkoutData: TableInfo = TableInfo("OGRunWorkoutData", _columnsOGRunWorkoutData, _foreignKeysOGRunWorkoutData, _indicesOGRunWorkoutData)
        val _existingOGRunWorkoutData: TableInfo = TableInfo.read(db, "OGRunWorkoutData")
        if (!_infoOGRunWorkoutData.equals(_existingOGRunWorkoutData)) {
          return RoomOpenHelper.ValidationResult(false, "OGRunWorkoutData(life.ongo.android.app.models.api.session.OGRunWorkoutData).\n"
              + " Expected:\n" + _infoOGRunWorkoutData + "\n"
              + " Found:\n" + _existingOGRunWorkoutData)
        }
        // The OGLocationDataPoint expectations mark all seven point columns as not null, mirroring
        // the NOT NULL constraints in its CREATE TABLE statement.
        val _columnsOGLocationDataPoint: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsOGLocationDataPoint.put("seg", TableInfo.Column("seg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("lng", TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("ha", TableInfo.Column("ha", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("va", TableInfo.Column("va", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGLocationDataPoint.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGLocationDataPoint: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGLocationDataPoint: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGLocationDataPoint: TableInfo = TableInfo("OGLocationDataPoint", _columnsOGLocationDataPoint, _foreignKeysOGLocationDataPoint, _indicesOGLocationDataPoint)
        val _existingOGLocationDataPoint: TableInfo = TableInfo.read(db, "OGLocationDataPoint")
        if (!_infoOGLocationDataPoint.equals(_existingOGLocationDataPoint)) {
          return RoomOpenHelper.ValidationResult(false, "OGLocationDataPoint(life.ongo.android.app.models.api.session.OGLocationDataPoint).\n"
              + " Expected:\n" + _infoOGLocationDataPoint + "\n"
              + " Found:\n" + _existingOGLocationDataPoint)
        }
        // The OGActivityLog expectations list 17 columns. value and time are the non-null REAL
        // columns.
        val _columnsOGActivityLog: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsOGActivityLog.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("activityId", TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("elementId", TableInfo.Column("elementId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("sessionId", TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("trackId", TableInfo.Column("trackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("date", TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("value", TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("units", TableInfo.Column("units", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("time", TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected column name here is unquoted. The backticks that quote it appear only in
        // SQL text, not in the name that TableInfo compares.
        _columnsOGActivityLog.put("group", TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGActivityLog.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGActivityLog: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGActivityLog: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGActivityLog: TableInfo = TableInfo("OGActivityLog", _columnsOGActivityLog, _foreignKeysOGActivityLog, _indicesOGActivityLog)
        val _existingOGActivityLog: TableInfo = TableInfo.read(db, "OGActivityLog")
        if (!_infoOGActivityLog.equals(_existingOGActivityLog)) {
          return RoomOpenHelper.ValidationResult(false, "OGActivityLog(life.ongo.android.app.models.api.session.OGActivityLog).\n"
              + " Expected:\n" + _infoOGActivityLog + "\n"
              + " Found:\n" + _existingOGActivityLog)
        }
        // The OGDataSample expectations list 19 columns. value and timezone are not null, matching
        // the DDL.
        val _columnsOGDataSample: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columnsOGDataSample.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("sourceId", TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("sourceName", TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("value", TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("originalData", TableInfo.Column("originalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("mood", TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGDataSample.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGDataSample: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGDataSample: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGDataSample: TableInfo = TableInfo("OGDataSample", _columnsOGDataSample, _foreignKeysOGDataSample, _indicesOGDataSample)
        val _existingOGDataSample: TableInfo = TableInfo.read(db, "OGDataSample")
        if (!_infoOGDataSample.equals(_existingOGDataSample)) {
          return RoomOpenHelper.ValidationResult(false, "OGDataSample(life.ongo.android.app.models.api.session.OGDataSample).\n"
              + " Expected:\n" + _infoOGDataSample + "\n"
              + " Found:\n" + _existingOGDataSample)
        }
        // The OGSyncRecord expectations list 13 columns. Its failure message names an entity from
        // the sync package, unlike the session and common entities around it.
        val _columnsOGSyncRecord: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsOGSyncRecord.put("ownerId", TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("recordDate", TableInfo.Column("recordDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("change", TableInfo.Column("change", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("objType", TableInfo.Column("objType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("objRef", TableInfo.Column("objRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("localObjRef", TableInfo.Column("localObjRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("source", TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSyncRecord.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGSyncRecord: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGSyncRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGSyncRecord: TableInfo = TableInfo("OGSyncRecord", _columnsOGSyncRecord, _foreignKeysOGSyncRecord, _indicesOGSyncRecord)
        val _existingOGSyncRecord: TableInfo = TableInfo.read(db, "OGSyncRecord")
        if (!_infoOGSyncRecord.equals(_existingOGSyncRecord)) {
          return RoomOpenHelper.ValidationResult(false, "OGSyncRecord(life.ongo.android.app.models.api.sync.OGSyncRecord).\n"
              + " Expected:\n" + _infoOGSyncRecord + "\n"
              + " Found:\n" + _existingOGSyncRecord)
        }
        // SessionDownload is the only table whose key column, sessionId at position 1, is not
        // objectId. It also has none of the six shared columns.
        val _columnsSessionDownload: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsSessionDownload.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("isSingle", TableInfo.Column("isSingle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("coverUrl", TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("state", TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("progress", TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("sessionFileSize", TableInfo.Column("sessionFileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionDownload.put("downloadDate", TableInfo.Column("downloadDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionDownload: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSessionDownload: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSessionDownload: TableInfo = TableInfo("SessionDownload", _columnsSessionDownload, _foreignKeysSessionDownload, _indicesSessionDownload)
        val _existingSessionDownload: TableInfo = TableInfo.read(db, "SessionDownload")
        if (!_infoSessionDownload.equals(_existingSessionDownload)) {
          return RoomOpenHelper.ValidationResult(false, "SessionDownload(life.ongo.android.app.downloads.SessionDownload).\n"
              + " Expected:\n" + _infoSessionDownload + "\n"
              + " Found:\n" + _existingSessionDownload)
        }
        // The OGSessionProgress expectations list 9 columns and no foreign keys. The link to it is
        // declared only on the child table below.
        val _columnsOGSessionProgress: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsOGSessionProgress.put("user", TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("sessionId", TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("pageIndex", TableInfo.Column("pageIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGSessionProgress.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGSessionProgress: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOGSessionProgress: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGSessionProgress: TableInfo = TableInfo("OGSessionProgress", _columnsOGSessionProgress, _foreignKeysOGSessionProgress, _indicesOGSessionProgress)
        val _existingOGSessionProgress: TableInfo = TableInfo.read(db, "OGSessionProgress")
        if (!_infoOGSessionProgress.equals(_existingOGSessionProgress)) {
          return RoomOpenHelper.ValidationResult(false, "OGSessionProgress(life.ongo.android.app.models.local.session.OGSessionProgress).\n"
              + " Expected:\n" + _infoOGSessionProgress + "\n"
              + " Found:\n" + _existingOGSessionProgress)
        }
        // The OGCompactSessionElement expectations list 11 columns, and sessionProgressId is
        // nullable. This lets elements exist without a parent progress row.
        val _columnsOGCompactSessionElement: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsOGCompactSessionElement.put("sessionProgressId", TableInfo.Column("sessionProgressId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("elementId", TableInfo.Column("elementId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("setId", TableInfo.Column("setId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("data", TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("syncTime", TableInfo.Column("syncTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOGCompactSessionElement.put("hidden", TableInfo.Column("hidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOGCompactSessionElement: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The arguments are, in order: referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. CASCADE and NO ACTION must match the clause in
        // createAllTables, or the foreign-key sets compare unequal.
        _foreignKeysOGCompactSessionElement.add(TableInfo.ForeignKey("OGSessionProgress", "CASCADE", "NO ACTION", Arrays.asList("sessionProgressId"), Arrays.asList("objectId")))
        val _indicesOGCompactSessionElement: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOGCompactSessionElement: TableInfo = TableInfo("OGCompactSessionElement", _columnsOGCompactSessionElement, _foreignKeysOGCompactSessionElement, _indicesOGCompactSessionElement)
        val _existingOGCompactSessionElement: TableInfo = TableInfo.read(db, "OGCompactSessionElement")
        if (!_infoOGCompactSessionElement.equals(_existingOGCompactSessionElement)) {
          return RoomOpenHelper.ValidationResult(false, "OGCompactSessionElement(life.ongo.android.app.models.local.session.OGCompactSessionElement).\n"
              + " Expected:\n" + _infoOGCompactSessionElement + "\n"
              + " Found:\n" + _existingOGCompactSessionElement)
        }
        // All sixteen tables matched their expected layouts, so the file may be used as it is.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2b921f2a397420ac1d119ac2c0014232", "dac25768cbf672095d8a4529c042ac4e")
    // The name comes from the Room configuration. For a builder without a name it is null, and
    // SupportSQLiteOpenHelper then uses an in-memory database. The RoomOpenHelper built above
    // becomes the callback for create, upgrade and open events.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the configuration chooses the SQLite implementation. The helper it returns
    // is stored by RoomDatabase and later reached through openHelper.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists, for each DAO interface, the type converters it needs. Each of the six entries is an
   * empty list, so no DAO here requires a converter to be supplied.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Keys are the DAO interface classes, not their implementations. Room checks each listed
    // converter class against the converters supplied to the builder.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(TrackVariableDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(WorkoutDataDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(LocationDataPointDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(SessionDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(SyncDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(SessionDownloadDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // The map of shadow tables stays empty because no table in this schema is an FTS table.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    // The map of view tables stays empty because the schema declares no views, so no observer
    // depends on one.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Names every entity table so that observers and reactive queries can be told when rows
    // change. A table left out of this list could not be observed, and room_master_table is left
    // out on purpose.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OGSession", "OGSessionComplete", "OGElement", "OGTrackVariable", "OGTrackVariableInstance", "OGTrackEnrollment", "OGTrackComplete", "OGUser", "OGRunWorkoutData", "OGLocationDataPoint", "OGActivityLog", "OGDataSample", "OGSyncRecord", "SessionDownload", "OGSessionProgress", "OGCompactSessionElement")
  }

  /**
   * No automatic migrations are supplied, so this class contributes nothing to moving older files
   * to version 9.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = Arrays.asList()

  /**
   * No AutoMigrationSpec classes are required, so the builder is not asked for any.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  /**
   * Empties every table in one transaction; foreign keys are checked only at its end, so the
   * order of the deletes does not matter.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread()
    // Getting the writable database opens the file first if needed, which runs the create, migrate
    // and open steps of the delegate above.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All the deletes run in one transaction. A failure part-way through rolls them all back and
      // leaves no table half cleared.
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `OGSession`")
      _db.execSQL("DELETE FROM `OGSessionComplete`")
      _db.execSQL("DELETE FROM `OGElement`")
      _db.execSQL("DELETE FROM `OGTrackVariable`")
      _db.execSQL("DELETE FROM `OGTrackVariableInstance`")
      _db.execSQL("DELETE FROM `OGTrackEnrollment`")
      _db.execSQL("DELETE FROM `OGTrackComplete`")
      _db.execSQL("DELETE FROM `OGUser`")
      _db.execSQL("DELETE FROM `OGRunWorkoutData`")
      _db.execSQL("DELETE FROM `OGLocationDataPoint`")
      _db.execSQL("DELETE FROM `OGActivityLog`")
      _db.execSQL("DELETE FROM `OGDataSample`")
      _db.execSQL("DELETE FROM `OGSyncRecord`")
      _db.execSQL("DELETE FROM `SessionDownload`")
      _db.execSQL("DELETE FROM `OGSessionProgress`")
      _db.execSQL("DELETE FROM `OGCompactSessionElement`")
      // Without this mark, endTransaction would roll back every delete above.
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete threw, so the transaction is always closed. The exception still
      // propagates after the rest of this finally block.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. When a caller's outer transaction is still open,
      // it is skipped, and the freed pages stay in the file until a later VACUUM.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the pages freed by the deletes, so the file size on disk drops
        // as well as the row counts.
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns the single LocationDataPointDaoImpl for this database and creates it on the first
   * call. It uses double-checked locking: an unlocked volatile read, then a locked re-check before
   * creating.
   */
  public override fun cacheDao(): LocationDataPointDao {
    // Fast path without taking the lock. The @Volatile field ensures this thread sees an instance
    // that was fully built by another thread.
    if (sessionDao_field != null) {
      return sessionDao_field!!
    } else {
      // Locking on this instance means two threads racing through their first call end up with one
      // shared DAO, not two.
      synchronized(this) {
        // Checks again because another thread may have created the DAO while this one waited for
        // the lock.
        if(sessionDao_field == null) {
          sessionDao_field = LocationDataPointDaoImpl(this)
        }
        // The !! cannot fail here. The field was set inside this lock, and no code in this class
        // sets it back to null.
        return sessionDao_field!!
      }
    }
  }

  /**
   * Returns the single WorkoutDataDaoImpl, cached in trackDao_field, using the same locked lazy
   * creation as cacheDao.
   */
  public override fun trackDao(): WorkoutDataDao {
    if (trackDao_field != null) {
      return trackDao_field!!
    } else {
      // The same lock on this instance as the other getters, so the first calls to different DAOs
      // also wait for each other.
      synchronized(this) {
        if(trackDao_field == null) {
          trackDao_field = WorkoutDataDaoImpl(this)
        }
        return trackDao_field!!
      }
    }
  }

  /**
   * Returns the single SessionDaoImpl, cached in syncDao_field, using the same locked lazy
   * creation as cacheDao.
   */
  public override fun playlistDao(): SessionDao {
    if (syncDao_field != null) {
      return syncDao_field!!
    } else {
      synchronized(this) {
        // Checks again inside the lock so that only one SessionDaoImpl is ever stored, even when
        // two threads call playlistDao for the first time together.
        if(syncDao_field == null) {
          syncDao_field = SessionDaoImpl(this)
        }
        return syncDao_field!!
      }
    }
  }

  /**
   * Returns the single SessionDownloadDaoImpl, cached in locationDao_field, using the same locked
   * lazy creation as cacheDao.
   */
  public override fun downloadDao(): SessionDownloadDao {
    if (locationDao_field != null) {
      return locationDao_field!!
    } else {
      synchronized(this) {
        // Checks again inside the lock so that only one SessionDownloadDaoImpl is ever stored,
        // even when two threads call downloadDao for the first time together.
        if(locationDao_field == null) {
          locationDao_field = SessionDownloadDaoImpl(this)
        }
        return locationDao_field!!
      }
    }
  }

  /**
   * Returns the single SyncDaoImpl, cached in dataSampleDao_field, using the same locked lazy
   * creation as cacheDao.
   */
  public override fun historyDao(): SyncDao {
    if (dataSampleDao_field != null) {
      return dataSampleDao_field!!
    } else {
      synchronized(this) {
        // Checks again inside the lock so that only one SyncDaoImpl is ever stored, even when two
        // threads call historyDao for the first time together.
        if(dataSampleDao_field == null) {
          dataSampleDao_field = SyncDaoImpl(this)
        }
        return dataSampleDao_field!!
      }
    }
  }

  /**
   * Returns the single TrackVariableDaoImpl, cached in userDao_field, using the same locked lazy
   * creation as cacheDao.
   */
  public override fun queueDao(): TrackVariableDao {
    if (userDao_field != null) {
      return userDao_field!!
    } else {
      synchronized(this) {
        // Checks again inside the lock so that only one TrackVariableDaoImpl is ever stored, even
        // when two threads call queueDao for the first time together.
        if(userDao_field == null) {
          userDao_field = TrackVariableDaoImpl(this)
        }
        return userDao_field!!
      }
    }
  }
}
