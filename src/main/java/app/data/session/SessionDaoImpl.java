/*
 * Stores and reads session records in a local Room SQLite database: completed sessions, activity
 * logs, data samples, session progress and compact session elements. Five insertion adapters,
 * built once in the constructor, turn entity fields into the positional parameters of INSERT OR
 * REPLACE statements. Dates go through the shared Converters and booleans become 1/0. Each write
 * method runs one adapter call inside its own transaction through CoroutinesRoom. Each read
 * acquires a pooled RoomSQLiteQuery, binds its arguments, maps cursor rows back by column name,
 * and closes the cursor and releases the statement in a finally block. The two progress reads also
 * collect row objectIds, batch-load matching compact elements through the relationship helper, and
 * pair each progress row with its element list.
 */
package app.data.session;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.sync.model.SessionEntry;
import androidx.collection.ArrayMap;
import converters.Converters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.local.session.OGCompactSessionElement;
import life.ongo.android.app.models.local.session.OGSessionProgress;
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDaoImpl implements SessionDao {
  // The one database every adapter, query and transaction here runs against; the constructor hands
  // this same instance to each adapter, so writes and reads share its transactions.
  public final RoomDatabase database;

  // Writes OGSessionComplete rows through 19 positional placeholders; the column order in its SQL
  // and the index order in its bind must stay in step, or values land in the wrong columns.
  public final EntityInsertionAdapter<OGSessionComplete> sessionCompleteInsertAdapter;

  // Writes OGActivityLog rows through 17 positional placeholders; insertActivityLogs is its only
  // user here and passes a whole list per call.
  public final EntityInsertionAdapter<OGActivityLog> activityLogInsertAdapter;

  // Writes SessionEntry objects into the `OGDataSample` table (entity type and table name differ)
  // through 19 placeholders; saveSyncItems is its only user here.
  public final EntityInsertionAdapter<SessionEntry> dataSampleInsertAdapter;

  // Writes OGSessionProgress rows through 9 placeholders; updateProgress uses it, so an "update"
  // here is an insert-or-replace of the whole row.
  public final EntityInsertionAdapter<OGSessionProgress> sessionProgressInsertAdapter;

  // Writes OGCompactSessionElement rows; their sessionProgressId column is the value the
  // relationship helper matches against progress objectIds.
  public final EntityInsertionAdapter<OGCompactSessionElement> compactElementInsertAdapter;

  // Delete-by-objectId adapter. deleteProgress uses it.
  public final SessionProgressDeleteAdapter sessionProgressDeleteAdapter;

  // Field initialisers run before the constructor body, so this instance exists before any adapter
  // is built. Dates use its instance methods encodeDate and decodeDate on both the write and read
  // paths, while tags use the static Converters.encodeList.
  public final Converters converters = new Converters();

  // Builds every adapter up front against the given database; none of them holds per-entity state,
  // so one instance of each serves every call for the life of this DAO.
  public SessionDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE makes a row that clashes on a key or unique column get deleted and
    // re-inserted with the new values instead of failing; columns the entity leaves null are
    // written as NULL, not kept.
    this.sessionCompleteInsertAdapter = new EntityInsertionAdapter<OGSessionComplete>(database) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `OGSessionComplete` (`userId`,`communityId`,`trackId`,`sessionId`,`resourceFileId`,`summaryJson`,`elapsedTime`,`trackTitle`,`sessionTitle`,`imageUrl`,`isGoSession`,`category`,`mood`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, OGSessionComplete object) {
        final OGSessionComplete entity = (OGSessionComplete) object;
        // Every nullable field follows this pattern: a null value binds SQL NULL, because
        // bindString and the other bind calls take non-null values; placeholder indexes are
        // 1-based and follow the column list above.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCommunityId());
        }
        if (entity.getTrackId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrackId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSessionId());
        }
        if (entity.getResourceFileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResourceFileId());
        }
        if (entity.getSummaryJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSummaryJson());
        }
        // elapsedTime is a boxed Double: null stays NULL, otherwise it is unboxed and stored as a
        // REAL, so 12.5 is stored as 12.5.
        if (entity.getElapsedTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getElapsedTime());
        }
        if (entity.getTrackTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTrackTitle());
        }
        if (entity.getSessionTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSessionTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImageUrl());
        }
        // isGoSession is three-valued: null binds NULL, true binds 1 and false binds 0; the reads
        // turn any non-zero integer back into true.
        final Integer _tmp;
        final Boolean _tmp1 = entity.isGoSession();
        if (_tmp1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCategory());
        }
        if (entity.getMood() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMood());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getObjectId());
        }
        // Dates are stored as whatever text encodeDate returns for them; if it returns null for a
        // value, the column gets NULL. The reads reverse this with decodeDate, so both methods
        // must agree on one format.
        final String _tmp_1 = converters.encodeDate(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        final String _tmp_2 = converters.encodeDate(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        final String _tmp_3 = converters.encodeDate(entity.getSyncTime());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_3);
        }
        // deleted and hidden use the same 1/0/NULL mapping as isGoSession and are bound with
        // bindLong, so they are stored as integers.
        final Integer _tmp_4;
        final Boolean _tmp_5 = entity.getDeleted();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_4.intValue());
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = entity.getHidden();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_6.intValue());
        }
      }
    };
    // Same write pattern as the session-complete adapter, for activity logs; `date` is the one
    // extra date column and goes through encodeDate like the timestamps.
    this.activityLogInsertAdapter = new EntityInsertionAdapter<OGActivityLog>(database) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `OGActivityLog` (`owner`,`activityId`,`elementId`,`sessionId`,`trackId`,`date`,`value`,`units`,`time`,`type`,`group`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, OGActivityLog object) {
        final OGActivityLog entity = (OGActivityLog) object;
        if (entity.getOwner() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOwner());
        }
        if (entity.getActivityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getActivityId());
        }
        if (entity.getElementId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getElementId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSessionId());
        }
        if (entity.getTrackId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTrackId());
        }
        // An activity's date is encoded exactly like createdAt, so it reads back through
        // decodeDate in activityHistory.
        final String _tmp = converters.encodeDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // value and, below, time are primitive doubles, bound with no null branch; activityHistory
        // also reads them back without an isNull check.
        statement.bindDouble(7, entity.getValue());
        if (entity.getUnits() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUnits());
        }
        statement.bindDouble(9, entity.getTime());
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        // The column is named `group`, an SQL keyword, which is why the column list quotes every
        // name in backticks.
        if (entity.getGroup() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getGroup());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getObjectId());
        }
        final String _tmp_1 = converters.encodeDate(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        final String _tmp_2 = converters.encodeDate(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        final String _tmp_3 = converters.encodeDate(entity.getSyncTime());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = entity.getDeleted();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4.intValue());
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = entity.getHidden();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_6.intValue());
        }
      }
    };
    // SessionEntry has two date columns, startDate and endDate, plus a tags list; otherwise it is
    // bound with the same null and boolean rules as the other adapters.
    this.dataSampleInsertAdapter = new EntityInsertionAdapter<SessionEntry>(database) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `OGDataSample` (`owner`,`source`,`sourceId`,`sourceName`,`type`,`startDate`,`endDate`,`value`,`content`,`originalData`,`timezone`,`mood`,`tags`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, SessionEntry object) {
        final SessionEntry entity = (SessionEntry) object;
        if (entity.getOwner() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOwner());
        }
        if (entity.getSource() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSource());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSourceId());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        // Both range ends are encoded separately, so a sample can carry a start date with a NULL
        // end date, or the reverse.
        final String _tmp = converters.encodeDate(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = converters.encodeDate(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // value is primitive and is always bound, so an unset value is stored as its default 0.0,
        // not as NULL.
        statement.bindDouble(8, entity.getValue());
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getOriginalData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOriginalData());
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimezone());
        }
        if (entity.getMood() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMood());
        }
        // The tags list becomes one text column through the static encodeList; when that returns
        // null the column is NULL.
        final String _tmp_2 = Converters.encodeList(entity.getTags());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getObjectId());
        }
        final String _tmp_3 = converters.encodeDate(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final String _tmp_4 = converters.encodeDate(entity.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        final String _tmp_5 = converters.encodeDate(entity.getSyncTime());
        if (_tmp_5 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_5);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = entity.getDeleted();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_6.intValue());
        }
        final Integer _tmp_8;
        final Boolean _tmp_9 = entity.getHidden();
        if (_tmp_9 == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _tmp_9 ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_8.intValue());
        }
      }
    };
    // Progress rows carry only user, sessionId and pageIndex beyond the shared timestamp and flag
    // columns; the elements for a progress row live in their own table.
    this.sessionProgressInsertAdapter = new EntityInsertionAdapter<OGSessionProgress>(database) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `OGSessionProgress` (`user`,`sessionId`,`pageIndex`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, OGSessionProgress object) {
        final OGSessionProgress entity = (OGSessionProgress) object;
        if (entity.getUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        // pageIndex is a boxed Integer bound as a long; null stays NULL and the reads turn it back
        // into a null Integer, not 0.
        if (entity.getPageIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPageIndex());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObjectId());
        }
        final String _tmp = converters.encodeDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = converters.encodeDate(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = converters.encodeDate(entity.getSyncTime());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final Integer _tmp_3;
        final Boolean _tmp_4 = entity.getDeleted();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3.intValue());
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = entity.getHidden();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5.intValue());
        }
      }
    };
    // Each element row points at its progress row through sessionProgressId; the progress reads
    // attach only elements whose sessionProgressId equals a progress objectId.
    this.compactElementInsertAdapter = new EntityInsertionAdapter<OGCompactSessionElement>(database) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `OGCompactSessionElement` (`sessionProgressId`,`type`,`elementId`,`setId`,`data`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, OGCompactSessionElement object) {
        final OGCompactSessionElement entity = (OGCompactSessionElement) object;
        if (entity.getSessionProgressId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionProgressId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getElementId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getElementId());
        }
        if (entity.getSetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSetId());
        }
        // data is stored as plain text exactly as the entity holds it; no converter touches it.
        if (entity.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData());
        }
        if (entity.getObjectId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getObjectId());
        }
        final String _tmp = converters.encodeDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = converters.encodeDate(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = converters.encodeDate(entity.getSyncTime());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final Integer _tmp_3;
        final Boolean _tmp_4 = entity.getDeleted();
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3.intValue());
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = entity.getHidden();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5.intValue());
        }
      }
    };
    // The delete adapter matches rows by objectId alone, so deleteProgress removes whichever
    // stored row shares the given object's objectId, whatever its other fields hold.
    this.sessionProgressDeleteAdapter = new SessionProgressDeleteAdapter(database);
  }

  // Deletes the given progress row.
  @Override
  public final Object deleteProgress(final OGSessionProgress progress,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the callable on Room's transaction dispatcher; the callable
    // still opens its own transaction around the adapter call.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only when setTransactionSuccessful has run. If handle
        // throws, that call is skipped, the delete rolls back and the exception reaches the
        // awaiting coroutine.
        database.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is ignored here; a progress whose
          // objectId matches no row deletes nothing and raises no error.
          sessionProgressDeleteAdapter.handle(progress);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object updateProgress(final OGSessionProgress progress,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Same transaction pattern as deleteProgress; Unit.INSTANCE is the Kotlin-side void result for
    // the suspending caller.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Because the adapter replaces instead of updating, a missing row is created. Any field
          // left null in progress overwrites the stored value with NULL.
          sessionProgressInsertAdapter.insert(progress);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object saveCompactElement(final OGCompactSessionElement element,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Writes one element in its own transaction; it shows up in the progress reads only once its
    // sessionProgressId equals the objectId of a progress row.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          compactElementInsertAdapter.insert(element);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object insertActivityLogs(final List<OGActivityLog> logs,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // The whole list is written in one transaction: if any row fails, none of the list stays. An
    // empty list runs no statement and commits an empty transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The Iterable overload binds and runs the same compiled statement once per log, in list
          // order; for two logs with the same key, the later one wins.
          activityLogInsertAdapter.insert(logs);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object saveCompleteSession(final OGSessionComplete complete,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Stores one completed session through insert-or-replace; saving the same keyed session again
    // overwrites the earlier row instead of adding a second one.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          sessionCompleteInsertAdapter.insert(complete);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object saveSyncItems(final List<SessionEntry> entries,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Same all-or-nothing transaction as insertActivityLogs, for data samples going into the
    // `OGDataSample` table.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          dataSampleInsertAdapter.insert(entries);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object findSessionProgress(final String userId, final String sessionId,
      final kotlin.coroutines.Continuation<? super List<OGSessionProgressWithElement>> $completion) {
    // The WHERE uses =, so a null userId or sessionId binds NULL. NULL = NULL is not true in SQL,
    // so that call returns an empty list, whereas the queries below that use IS do match NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogsessionprogress WHERE ogsessionprogress.user = ? AND ogsessionprogress.sessionId = ?", 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // false means the read itself opens no transaction; a new signal is made per call and passed
    // to CoroutinesRoom.execute along with the callable.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionProgressWithElement>>() {
      @Override
      public List<OGSessionProgressWithElement> call() throws Exception {
        // This cursor is walked twice, a key pass and then a build pass, with the relationship
        // query run in between.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name; a missing
          // column throws IllegalArgumentException here, before any row is read.
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // Maps each progress objectId to the list that will receive its elements. Rows that
          // share an objectId share one list, so rows with objectIds a, a, b give {a: [], b: []}
          // and two keys to query.
          final ArrayMap<String, ArrayList<OGCompactSessionElement>> _collectionElements = new ArrayMap<String, ArrayList<OGCompactSessionElement>>();
          while (_cursor.moveToNext()) {
            final String _tmp = _cursor.getString(_cursorIndexOfObjectId);
            ArrayList<OGCompactSessionElement> _tmpElementsCollection = _collectionElements.getOrDefault(_tmp, null);
            if (_tmpElementsCollection == null) {
              _tmpElementsCollection = new ArrayList<OGCompactSessionElement>();
              _collectionElements.put(_tmp, _tmpElementsCollection);
            }
          }
          // Rewinds to before the first row so the build loop's moveToNext starts at row 0 again;
          // without it the second loop would find no rows and return an empty list.
          _cursor.moveToPosition(-1);
          // Fills the lists inside _collectionElements in place. It must run after the key pass,
          // which creates the lists, and before the build pass, which only reads them.
          __fetchRelationshipOGCompactSessionElementAsapplicationsDataModelsLocalSessionOGCompactSessionElement(_collectionElements);
          // Sized to the row count, so the result holds one item per matching progress row,
          // duplicates included.
          final List<OGSessionProgressWithElement> _result = new ArrayList<OGSessionProgressWithElement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGSessionProgress _tmpRelation;
            _tmpRelation = new OGSessionProgress();
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _tmpRelation.setUser(_tmpUser);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _tmpRelation.setSessionId(_tmpSessionId);
            final Integer _tmpPageIndex;
            // A NULL pageIndex reads back as a null Integer, not 0, matching how the adapter
            // stores a null pageIndex.
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpPageIndex = null;
            } else {
              _tmpPageIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            _tmpRelation.setPageIndex(_tmpPageIndex);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _tmpRelation.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Null column text is passed to decodeDate as null; what comes back for null is up to
            // Converters.
            _tmpRelation.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpRelation.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _tmpRelation.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // Any non-zero stored integer reads back as true: 1 or 2 give true, 0 gives false and
            // NULL gives null.
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _tmpRelation.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _tmpRelation.setHidden(_tmpHidden);
            ArrayList<OGCompactSessionElement> _tmpElementsCollection = null;
            // Looks up the list by the same objectId column as the key pass; the fallback below
            // ensures every item gets a non-null list even when nothing was found.
            final String _tmp_6 = _cursor.getString(_cursorIndexOfObjectId);
            _tmpElementsCollection = _collectionElements.getOrDefault(_tmp_6, null);
            if (_tmpElementsCollection == null) {
              _tmpElementsCollection = new ArrayList<OGCompactSessionElement>();
            }
            // Two items built from rows with the same objectId receive the very same list object,
            // so a change to one item's elements shows in the other.
            final OGSessionProgressWithElement _item = new OGSessionProgressWithElement(_tmpRelation,_tmpElementsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws: the cursor is closed and the pooled statement returned;
          // _statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object getSessionProgress(final String objectId,
      final kotlin.coroutines.Continuation<? super List<OGSessionProgressWithElement>> $completion) {
    // Same two-pass read as findSessionProgress, filtered only by objectId; with = a null objectId
    // matches no rows, so the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogsessionprogress WHERE ogsessionprogress.objectId = ?", 1);
    int _argIndex = 1;
    if (objectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionProgressWithElement>>() {
      @Override
      public List<OGSessionProgressWithElement> call() throws Exception {
        // true is passed here, as in findSessionProgress, for a cursor that is rewound and read a
        // second time.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // Key pass: collects each distinct objectId with an empty list, ready for the
          // relationship helper to fill.
          final ArrayMap<String, ArrayList<OGCompactSessionElement>> _collectionElements = new ArrayMap<String, ArrayList<OGCompactSessionElement>>();
          while (_cursor.moveToNext()) {
            final String _tmp = _cursor.getString(_cursorIndexOfObjectId);
            ArrayList<OGCompactSessionElement> _tmpElementsCollection = _collectionElements.getOrDefault(_tmp, null);
            if (_tmpElementsCollection == null) {
              _tmpElementsCollection = new ArrayList<OGCompactSessionElement>();
              _collectionElements.put(_tmp, _tmpElementsCollection);
            }
          }
          // Needed before the build pass; leaving the cursor at its end would make the result
          // empty.
          _cursor.moveToPosition(-1);
          // Loads elements for every collected objectId in one or more IN queries and appends them
          // to the lists in the map.
          __fetchRelationshipOGCompactSessionElementAsapplicationsDataModelsLocalSessionOGCompactSessionElement(_collectionElements);
          final List<OGSessionProgressWithElement> _result = new ArrayList<OGSessionProgressWithElement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGSessionProgress _tmpRelation;
            _tmpRelation = new OGSessionProgress();
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _tmpRelation.setUser(_tmpUser);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _tmpRelation.setSessionId(_tmpSessionId);
            final Integer _tmpPageIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpPageIndex = null;
            } else {
              _tmpPageIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            _tmpRelation.setPageIndex(_tmpPageIndex);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _tmpRelation.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpRelation.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpRelation.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _tmpRelation.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _tmpRelation.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _tmpRelation.setHidden(_tmpHidden);
            ArrayList<OGCompactSessionElement> _tmpElementsCollection = null;
            final String _tmp_6 = _cursor.getString(_cursorIndexOfObjectId);
            // The element list is looked up by objectId; a key the helper found nothing for still
            // maps to the empty list from the key pass.
            _tmpElementsCollection = _collectionElements.getOrDefault(_tmp_6, null);
            if (_tmpElementsCollection == null) {
              _tmpElementsCollection = new ArrayList<OGCompactSessionElement>();
            }
            final OGSessionProgressWithElement _item = new OGSessionProgressWithElement(_tmpRelation,_tmpElementsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Always closes the cursor and returns the statement to the pool, whether the mapping
          // ends normally or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object getCompletedSessions(final String trackId,
      final kotlin.coroutines.Continuation<? super List<OGSessionComplete>> $completion) {
    // IS compares NULL as equal, so a null trackId returns the rows whose trackId column is NULL,
    // not an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogsessioncomplete WHERE trackId IS ?", 1);
    int _argIndex = 1;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionComplete>>() {
      @Override
      public List<OGSessionComplete> call() throws Exception {
        // A plain single-pass read: no relationship lookup and no rewind, so the cursor is read
        // once from top to bottom.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved once by name before the loop and reused for every row; the
          // sessionId column feeds setSessionId below.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfResourceFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFileId");
          final int _cursorIndexOfSummaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryJson");
          final int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTime");
          final int _cursorIndexOfTrackTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTitle");
          final int _cursorIndexOfSessionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfGoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoSession");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // There is no ORDER BY, so the list holds rows in whatever order SQLite returns them.
          final List<OGSessionComplete> _result = new ArrayList<OGSessionComplete>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGSessionComplete _item;
            _item = new OGSessionComplete();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            _item.setSessionId(_tmpTaskId);
            final String _tmpResourceFileId;
            if (_cursor.isNull(_cursorIndexOfResourceFileId)) {
              _tmpResourceFileId = null;
            } else {
              _tmpResourceFileId = _cursor.getString(_cursorIndexOfResourceFileId);
            }
            _item.setResourceFileId(_tmpResourceFileId);
            final String _tmpSummaryJson;
            if (_cursor.isNull(_cursorIndexOfSummaryJson)) {
              _tmpSummaryJson = null;
            } else {
              _tmpSummaryJson = _cursor.getString(_cursorIndexOfSummaryJson);
            }
            _item.setSummaryJson(_tmpSummaryJson);
            // elapsedTime reads back as a boxed Double, so a NULL column stays null instead of
            // becoming 0.0.
            final Double _tmpElapsedTime;
            if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
              _tmpElapsedTime = null;
            } else {
              _tmpElapsedTime = _cursor.getDouble(_cursorIndexOfElapsedTime);
            }
            _item.setElapsedTime(_tmpElapsedTime);
            final String _tmpTrackTitle;
            if (_cursor.isNull(_cursorIndexOfTrackTitle)) {
              _tmpTrackTitle = null;
            } else {
              _tmpTrackTitle = _cursor.getString(_cursorIndexOfTrackTitle);
            }
            _item.setTrackTitle(_tmpTrackTitle);
            final String _tmpSessionTitle;
            if (_cursor.isNull(_cursorIndexOfSessionTitle)) {
              _tmpSessionTitle = null;
            } else {
              _tmpSessionTitle = _cursor.getString(_cursorIndexOfSessionTitle);
            }
            _item.setSessionTitle(_tmpSessionTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            // Stored 1/0/NULL becomes true/false/null and is set through setGoSession.
            final Boolean _tmpIsGoSession;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGoSession)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGoSession);
            }
            if (_tmp == null) {
              _tmpIsGoSession = null;
            } else {
              _tmpIsGoSession = _tmp != 0;
            }
            _item.setGoSession(_tmpIsGoSession);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _item.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The three timestamp columns are each decoded separately, so one can be NULL while
            // the others hold dates.
            _item.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _item.setHidden(_tmpHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup mirrors the other reads: cursor first, then the pooled statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object getPendingSessions(final String objectId,
      final kotlin.coroutines.Continuation<? super List<OGSessionComplete>> $completion) {
    // Filters only on objectId with IS; a null argument returns the rows whose objectId is NULL.
    // Any other filtering is left to the caller.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogsessioncomplete WHERE objectId IS ?", 1);
    int _argIndex = 1;
    if (objectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionComplete>>() {
      @Override
      public List<OGSessionComplete> call() throws Exception {
        // Same mapping as getCompletedSessions, column for column; only the WHERE clause differs.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfResourceFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFileId");
          final int _cursorIndexOfSummaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryJson");
          final int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTime");
          final int _cursorIndexOfTrackTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTitle");
          final int _cursorIndexOfSessionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfGoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoSession");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // One OGSessionComplete per matching row; an objectId matching nothing gives an empty
          // list, not null.
          final List<OGSessionComplete> _result = new ArrayList<OGSessionComplete>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGSessionComplete _item;
            _item = new OGSessionComplete();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            _item.setSessionId(_tmpTaskId);
            final String _tmpResourceFileId;
            if (_cursor.isNull(_cursorIndexOfResourceFileId)) {
              _tmpResourceFileId = null;
            } else {
              _tmpResourceFileId = _cursor.getString(_cursorIndexOfResourceFileId);
            }
            _item.setResourceFileId(_tmpResourceFileId);
            final String _tmpSummaryJson;
            if (_cursor.isNull(_cursorIndexOfSummaryJson)) {
              _tmpSummaryJson = null;
            } else {
              _tmpSummaryJson = _cursor.getString(_cursorIndexOfSummaryJson);
            }
            _item.setSummaryJson(_tmpSummaryJson);
            // NULL elapsedTime stays null here too.
            final Double _tmpElapsedTime;
            if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
              _tmpElapsedTime = null;
            } else {
              _tmpElapsedTime = _cursor.getDouble(_cursorIndexOfElapsedTime);
            }
            _item.setElapsedTime(_tmpElapsedTime);
            final String _tmpTrackTitle;
            if (_cursor.isNull(_cursorIndexOfTrackTitle)) {
              _tmpTrackTitle = null;
            } else {
              _tmpTrackTitle = _cursor.getString(_cursorIndexOfTrackTitle);
            }
            _item.setTrackTitle(_tmpTrackTitle);
            final String _tmpSessionTitle;
            if (_cursor.isNull(_cursorIndexOfSessionTitle)) {
              _tmpSessionTitle = null;
            } else {
              _tmpSessionTitle = _cursor.getString(_cursorIndexOfSessionTitle);
            }
            _item.setSessionTitle(_tmpSessionTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final Boolean _tmpIsGoSession;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGoSession)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGoSession);
            }
            if (_tmp == null) {
              _tmpIsGoSession = null;
            } else {
              _tmpIsGoSession = _tmp != 0;
            }
            _item.setGoSession(_tmpIsGoSession);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _item.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Timestamps come back through decodeDate, the inverse of the encodeDate used when the
            // row was written.
            _item.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _item.setHidden(_tmpHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the statement back to Room's pool after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object activityHistory(final String activityId,
      final kotlin.coroutines.Continuation<? super List<OGActivityLog>> $completion) {
    // IS matches NULL too: a null activityId returns the logs with no activityId. There is no
    // ORDER BY, so history comes back in SQLite's row order, not sorted by date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogactivitylog WHERE activityId IS ?", 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGActivityLog>>() {
      @Override
      public List<OGActivityLog> call() throws Exception {
        // Single-pass read of the activity log table; no rewind and no related rows.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfElementId = CursorUtil.getColumnIndexOrThrow(_cursor, "elementId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The `group` column is looked up by its plain name; only the SQL text needs the
          // backtick quoting.
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final List<OGActivityLog> _result = new ArrayList<OGActivityLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGActivityLog _item;
            _item = new OGActivityLog();
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            _item.setOwner(_tmpOwner);
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            _item.setActivityId(_tmpActivityId);
            final String _tmpElementId;
            if (_cursor.isNull(_cursorIndexOfElementId)) {
              _tmpElementId = null;
            } else {
              _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
            }
            _item.setElementId(_tmpElementId);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _item.setSessionId(_tmpSessionId);
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The activity date decodes like the timestamps, through the same Converters instance.
            _item.setDate(converters.decodeDate(_tmp));
            final double _tmpValue;
            // Read without an isNull check, matching the write side, which always binds a
            // primitive double.
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
            final String _tmpUnits;
            if (_cursor.isNull(_cursorIndexOfUnits)) {
              _tmpUnits = null;
            } else {
              _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
            }
            _item.setUnits(_tmpUnits);
            final double _tmpTime;
            // time is read the same way as value, straight into a primitive double.
            _tmpTime = _cursor.getDouble(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            // group is a nullable string and stays null when the column is NULL.
            _item.setGroup(_tmpGroup);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _item.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _item.setHidden(_tmpHidden);
            _result.add(_item);
          }
          // One OGActivityLog per row; no matches give an empty list.
          return _result;
        } finally {
          // Cleanup runs on success and on failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object findCompleteSessions(final String userId, final String sessionId,
      final kotlin.coroutines.Continuation<? super List<OGSessionComplete>> $completion) {
    // A row matches when its userId equals userId and either its sessionId or its trackId equals
    // the sessionId argument, all compared with IS so NULLs match NULLs. For userId u1 and
    // sessionId s9, rows (u1, sessionId s9) and (u1, trackId s9) both match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ogsessioncomplete WHERE userId IS ? AND (sessionId IS ? OR trackId IS ?)", 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    // Placeholder 3 is the trackId comparison and is bound from sessionId again, which gives the
    // either-column match described above.
    _argIndex = 3;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionComplete>>() {
      @Override
      public List<OGSessionComplete> call() throws Exception {
        // Plain single-pass read; the mapping below is the same as in the other completed-session
        // queries.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfResourceFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFileId");
          final int _cursorIndexOfSummaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryJson");
          final int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTime");
          final int _cursorIndexOfTrackTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTitle");
          final int _cursorIndexOfSessionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfGoSession = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoSession");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          // A row whose sessionId and trackId both equal the argument appears only once, because
          // the OR is inside one WHERE and not a union.
          final List<OGSessionComplete> _result = new ArrayList<OGSessionComplete>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OGSessionComplete _item;
            _item = new OGSessionComplete();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            _item.setTrackId(_tmpTrackId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            _item.setSessionId(_tmpTaskId);
            final String _tmpResourceFileId;
            if (_cursor.isNull(_cursorIndexOfResourceFileId)) {
              _tmpResourceFileId = null;
            } else {
              _tmpResourceFileId = _cursor.getString(_cursorIndexOfResourceFileId);
            }
            _item.setResourceFileId(_tmpResourceFileId);
            final String _tmpSummaryJson;
            if (_cursor.isNull(_cursorIndexOfSummaryJson)) {
              _tmpSummaryJson = null;
            } else {
              _tmpSummaryJson = _cursor.getString(_cursorIndexOfSummaryJson);
            }
            _item.setSummaryJson(_tmpSummaryJson);
            final Double _tmpElapsedTime;
            if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
              _tmpElapsedTime = null;
            } else {
              _tmpElapsedTime = _cursor.getDouble(_cursorIndexOfElapsedTime);
            }
            _item.setElapsedTime(_tmpElapsedTime);
            final String _tmpTrackTitle;
            if (_cursor.isNull(_cursorIndexOfTrackTitle)) {
              _tmpTrackTitle = null;
            } else {
              _tmpTrackTitle = _cursor.getString(_cursorIndexOfTrackTitle);
            }
            _item.setTrackTitle(_tmpTrackTitle);
            final String _tmpSessionTitle;
            if (_cursor.isNull(_cursorIndexOfSessionTitle)) {
              _tmpSessionTitle = null;
            } else {
              _tmpSessionTitle = _cursor.getString(_cursorIndexOfSessionTitle);
            }
            _item.setSessionTitle(_tmpSessionTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final Boolean _tmpIsGoSession;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGoSession)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGoSession);
            }
            if (_tmp == null) {
              _tmpIsGoSession = null;
            } else {
              _tmpIsGoSession = _tmp != 0;
            }
            _item.setGoSession(_tmpIsGoSession);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final String _tmpMood;
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _tmpMood = null;
            } else {
              _tmpMood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.setMood(_tmpMood);
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            _item.setObjectId(_tmpObjectId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(converters.decodeDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(converters.decodeDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncTime);
            }
            _item.setSyncTime(converters.decodeDate(_tmp_3));
            final Boolean _tmpDeleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_4 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_4 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Boolean _tmpHidden;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_5 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_5 != 0;
            }
            _item.setHidden(_tmpHidden);
            _result.add(_item);
          }
          // Rows come back in SQLite order; with no ORDER BY, rows matched through sessionId and
          // through trackId can be interleaved.
          return _result;
        } finally {
          // Releases the cursor and statement as the other reads do.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Appends to each list in _map the OGCompactSessionElement rows whose sessionProgressId equals
  // that list's key. It returns nothing, and callers read the results through the same map and
  // list objects they passed in. It runs on the caller's thread, inside the read callable.
  public final void __fetchRelationshipOGCompactSessionElementAsapplicationsDataModelsLocalSessionOGCompactSessionElement(
      final ArrayMap<String, ArrayList<OGCompactSessionElement>> _map) {
    // No keys, no query: the lists stay as they are. This is also where a recursive call on an
    // empty batch would stop.
    if (_map.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Each sub-map holds the same list objects as _map, so filling a batch fills the caller's
      // lists. Example: 2500 keys run as batches of 999, 999 and 502.
      ArrayMap<String, ArrayList<OGCompactSessionElement>> _tmpInnerMap = new ArrayMap<String, ArrayList<OGCompactSessionElement>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // At exactly 999 keys the batch is queried and a fresh map is started; that recursive call
        // takes the direct path below, since its size is not over 999.
        if (_tmpIndex == 999) {
          __fetchRelationshipOGCompactSessionElementAsapplicationsDataModelsLocalSessionOGCompactSessionElement(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OGCompactSessionElement>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the leftover keys. When the size is an exact multiple of 999, for example 1998,
      // _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipOGCompactSessionElementAsapplicationsDataModelsLocalSessionOGCompactSessionElement(_tmpInnerMap);
      }
      // Returns so the direct query below never runs with more than 999 bound parameters.
      return;
    }
    // Columns are listed explicitly, so the fixed cursor positions below depend on this order.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `sessionProgressId`,`type`,`elementId`,`setId`,`data`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden` FROM `OGCompactSessionElement` WHERE `sessionProgressId` IN (");
    final int _inputSize = _map.size();
    // Writes one placeholder per key with commas only between them: 3 keys give "?,?,?".
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others, so the acquired statement's size matches the placeholder
    // count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows keySet order; that order does not matter for IN. A null key binds NULL, and
    // IN never matches NULL, so a null key's list stays empty.
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex += 1;
    }
    // Runs with no cancellation signal; the cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; in that case the method returns and leaves
      // every list unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionProgressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 10 follow the explicit column list in the SELECT built above;
      // reordering one without the other would put values in the wrong fields.
      final int _cursorIndexOfSessionProgressId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfElementId = 2;
      final int _cursorIndexOfSetId = 3;
      final int _cursorIndexOfData = 4;
      final int _cursorIndexOfObjectId = 5;
      final int _cursorIndexOfCreatedAt = 6;
      final int _cursorIndexOfUpdatedAt = 7;
      final int _cursorIndexOfSyncTime = 8;
      final int _cursorIndexOfDeleted = 9;
      final int _cursorIndexOfHidden = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A key not in this map yields null, and that row is skipped instead of being added
        // anywhere.
        final ArrayList<OGCompactSessionElement> _tmpRelation = _map.getOrDefault(_tmpKey, null);
        if (_tmpRelation != null) {
          final OGCompactSessionElement _item_1;
          _item_1 = new OGCompactSessionElement();
          final String _tmpSessionProgressId;
          if (_cursor.isNull(_cursorIndexOfSessionProgressId)) {
            _tmpSessionProgressId = null;
          } else {
            _tmpSessionProgressId = _cursor.getString(_cursorIndexOfSessionProgressId);
          }
          _item_1.setSessionProgressId(_tmpSessionProgressId);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item_1.setType(_tmpType);
          final String _tmpElementId;
          if (_cursor.isNull(_cursorIndexOfElementId)) {
            _tmpElementId = null;
          } else {
            _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
          }
          _item_1.setElementId(_tmpElementId);
          final String _tmpSetId;
          if (_cursor.isNull(_cursorIndexOfSetId)) {
            _tmpSetId = null;
          } else {
            _tmpSetId = _cursor.getString(_cursorIndexOfSetId);
          }
          _item_1.setSetId(_tmpSetId);
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          _item_1.setData(_tmpData);
          final String _tmpObjectId;
          if (_cursor.isNull(_cursorIndexOfObjectId)) {
            _tmpObjectId = null;
          } else {
            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
          }
          _item_1.setObjectId(_tmpObjectId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(converters.decodeDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(converters.decodeDate(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _item_1.setSyncTime(converters.decodeDate(_tmp_2));
          final Boolean _tmpDeleted;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeleted)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
          }
          if (_tmp_3 == null) {
            _tmpDeleted = null;
          } else {
            _tmpDeleted = _tmp_3 != 0;
          }
          // Stored integers map to Boolean as in the other reads: non-zero is true, 0 is false,
          // NULL is null.
          _item_1.setDeleted(_tmpDeleted);
          final Boolean _tmpHidden;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfHidden)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfHidden);
          }
          if (_tmp_4 == null) {
            _tmpHidden = null;
          } else {
            _tmpHidden = _tmp_4 != 0;
          }
          _item_1.setHidden(_tmpHidden);
          // Appended in cursor order; with no ORDER BY, the order of elements within a list is
          // SQLite's.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor even when building an element throws, so the exception reaches the
      // calling read with nothing left open.
      _cursor.close();
    }
  }
}
