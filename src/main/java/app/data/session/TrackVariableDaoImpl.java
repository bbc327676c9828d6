/*
 * Reads and writes track variables and their instances in the Room database, mapping each entity's
 * fields to SQL parameters on the way in and cursor columns back into objects on the way out. The
 * constructor builds three statement adapters once. The two save methods pass lists to the insert
 * adapters, and the update method passes one instance to the update adapter, each write running
 * inside a transaction through CoroutinesRoom. The two lookups bind a two-argument query, map at
 * most the first row into a new entity, and return null when no row matches. One Converters
 * instance turns dates into strings and back for every adapter and lookup, while booleans travel
 * as 1, 0 or NULL.
 */
package app.data.session;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import life.ongo.android.app.models.api.session.OGTrackVariable;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;
import converters.Converters;

/**
 * Room DAO for track variables and their per-owner instances.
 */
@SuppressWarnings("unchecked")
public final class TrackVariableDaoImpl implements TrackVariableDao {
    /**
     * Database that every adapter and query runs against; the save and update methods begin and
     * end transactions on it around each write.
     */
    public final RoomDatabase __db;
    /**
     * Binds an OGTrackVariable into a ten-parameter insert and is reused by every call to
     * saveTrackVariables.
     */
    public final EntityInsertionAdapter<OGTrackVariable> __insertAdapterOfOGTrackVariable;
    /**
     * Shared by all three adapters and both lookups, so a date written through fromDate is read
     * back through toDate on the same instance.
     */
    public final Converters __converters = new Converters();
    /**
     * Insert adapter for instances, bound with twelve parameters in the column order of its query.
     */
    public final EntityInsertionAdapter<OGTrackVariableInstance> __insertAdapterOfOGTrackVariableInstance;
    /**
     * Rewrites all twelve columns of the instance row whose objectId equals the instance's own
     * objectId.
     */
    public final EntityDeletionOrUpdateAdapter<OGTrackVariableInstance> __updateAdapterOfOGTrackVariableInstance;

    /**
     * Adapters are built once here and keep only the database reference, so the same DAO serves
     * many calls; each adapter obtains its SQL from its createQuery override.
     */
    public TrackVariableDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Bound values come from the entity's getters in the fixed order of the column list, so
        // changing the list or the positions alone would put values into the wrong columns.
        this.__insertAdapterOfOGTrackVariable = new EntityInsertionAdapter<OGTrackVariable>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness or NOT NULL
                // constraint instead of failing. Saving a row that is already stored therefore
                // leaves the stored copy unchanged.
                return "INSERT OR IGNORE INTO `OGTrackVariable` (`owner`,`track`,`name`,`type`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OGTrackVariable o) {
                // Positions 1 to 10 must follow the column order in createQuery. A null field is
                // bound as SQL NULL rather than skipped, so every placeholder gets a value.
                final OGTrackVariable value = (OGTrackVariable) o;
                if (value.getOwner() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOwner());
                }
                if (value.getTrack() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrack());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getObjectId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getObjectId());
                }
                final String _tmp;
                // Dates are stored as whatever string the shared converter returns; when it
                // returns null, the column gets NULL.
                _tmp = __converters.fromDate(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __converters.fromDate(value.getUpdatedAt());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __converters.fromDate(value.getSyncTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                // A nullable Boolean becomes 1 or 0, and null stays NULL, so the column holds
                // three states; for example, deleted true binds 1 and an unset deleted binds NULL.
                final Integer _tmp_3;
                if (value.getDeleted() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getDeleted() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_3);
                }
                // hidden uses the same three-state 1, 0 or NULL encoding as deleted.
                final Integer _tmp_4;
                if (value.getHidden() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getHidden() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_4);
                }
            }
        };
        // Instance inserts carry four typed value columns besides the owner, objectId, timestamp
        // and flag columns they share with variables.
        this.__insertAdapterOfOGTrackVariableInstance = new EntityInsertionAdapter<OGTrackVariableInstance>(__db) {
            @Override
            public String createQuery() {
                // Same skip-on-conflict rule as the variable insert, applied to each instance in
                // the list on its own, so one clashing row does not stop the others.
                return "INSERT OR IGNORE INTO `OGTrackVariableInstance` (`owner`,`variable`,`stringValue`,`numberValue`,`booleanValue`,`dateValue`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OGTrackVariableInstance o) {
                // Twelve positions in the order of the column list. stringValue, numberValue,
                // booleanValue and dateValue are bound independently, so any number of them may be
                // NULL.
                final OGTrackVariableInstance value = (OGTrackVariableInstance) o;
                if (value.getOwner() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOwner());
                }
                if (value.getVariable() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVariable());
                }
                if (value.getStringValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStringValue());
                }
                if (value.getNumberValue() == null) {
                    stmt.bindNull(4);
                } else {
                    // numberValue is bound as a double, so a value of 2.5 reads back as 2.5
                    // through getDouble in getTrackVariableInstance.
                    stmt.bindDouble(4, value.getNumberValue());
                }
                // booleanValue follows the 1, 0 or NULL encoding; for example, false binds 0.
                final Integer _tmp;
                if (value.getBooleanValue() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getBooleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final String _tmp_1;
                // dateValue goes through the same converter as the timestamp columns and is read
                // back through toDate in getTrackVariableInstance.
                _tmp_1 = __converters.fromDate(value.getDateValue());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                if (value.getObjectId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getObjectId());
                }
                final String _tmp_2;
                _tmp_2 = __converters.fromDate(value.getCreatedAt());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __converters.fromDate(value.getUpdatedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __converters.fromDate(value.getSyncTime());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getDeleted() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getDeleted() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getHidden() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getHidden() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_6);
                }
            }
        };
        // Update adapter used only by updateVariableInstance.
        this.__updateAdapterOfOGTrackVariableInstance = new EntityDeletionOrUpdateAdapter<OGTrackVariableInstance>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw and undo this statement, and inside
                // updateVariableInstance's transaction that write is rolled back too. A missing
                // row is not an error: zero rows match and nothing changes.
                return "UPDATE OR ABORT `OGTrackVariableInstance` SET `owner` = ?,`variable` = ?,`stringValue` = ?,`numberValue` = ?,`booleanValue` = ?,`dateValue` = ?,`objectId` = ?,`createdAt` = ?,`updatedAt` = ?,`syncTime` = ?,`deleted` = ?,`hidden` = ? WHERE `objectId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OGTrackVariableInstance o) {
                // Positions 1 to 12 are the SET values and must match the column order above;
                // position 13 feeds the WHERE clause.
                final OGTrackVariableInstance value = (OGTrackVariableInstance) o;
                if (value.getOwner() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOwner());
                }
                if (value.getVariable() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVariable());
                }
                if (value.getStringValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStringValue());
                }
                if (value.getNumberValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getNumberValue());
                }
                final Integer _tmp;
                if (value.getBooleanValue() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getBooleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __converters.fromDate(value.getDateValue());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                // objectId is also written in the SET list with the same value as the WHERE key,
                // so the matched row keeps its id.
                if (value.getObjectId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getObjectId());
                }
                final String _tmp_2;
                _tmp_2 = __converters.fromDate(value.getCreatedAt());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __converters.fromDate(value.getUpdatedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __converters.fromDate(value.getSyncTime());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getDeleted() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getDeleted() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getHidden() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getHidden() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_6);
                }
                // The row is found by the instance's current objectId. A null objectId binds NULL,
                // and since objectId = NULL is never true in SQL, no row is updated.
                if (value.getObjectId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getObjectId());
                }
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so either every non-conflicting row is written
     * or, if an insert throws, none are. An empty list commits a transaction that writes nothing.
     */
    @Override
    public Object saveVariableInstances(final List<OGTrackVariableInstance> obj,
            final Continuation<? super Unit> $completion) {
        // Passing true runs the callable in Room's transaction context off the caller's thread;
        // the suspend call resumes with Unit once the callable returns.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must come after the insert and before endTransaction.
                // If the insert throws, the success mark is never set and endTransaction rolls
                // everything back.
                __db.beginTransaction();
                try {
                    __insertAdapterOfOGTrackVariableInstance.insert(obj);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths, so the transaction is always closed; it commits only
                    // when it was marked successful.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transactional insert as saveVariableInstances, applied to variable definitions; rows
     * that clash with stored rows are skipped by OR IGNORE rather than replacing them.
     */
    @Override
    public Object saveTrackVariables(final List<OGTrackVariable> obj,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfOGTrackVariable.insert(obj);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Rewrites the stored row matching obj's objectId inside a transaction. An exception from the
     * update, such as a constraint abort, rolls back the write and reaches the caller's coroutine.
     */
    @Override
    public Object updateVariableInstance(final OGTrackVariableInstance obj,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds obj and executes the update; zero matching rows is not treated
                    // as an error.
                    __updateAdapterOfOGTrackVariableInstance.handle(obj);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Looks up the instance for an owner and variable pair. The query has no LIMIT, so when
     * several rows match, only the first row the cursor yields is mapped and the rest are ignored.
     */
    @Override
    public Object getTrackVariableInstance(final String owner, final String variable,
            final Continuation<? super OGTrackVariableInstance> $completion) {
        final String _sql = "SELECT * FROM ogtrackvariableinstance WHERE owner = ? AND variable = ?";
        // acquire takes a pooled statement sized for two arguments. It must be released after use,
        // which the finally block does once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int
                _argIndex = 1;
        // owner fills the first placeholder and variable the second, matching the order of the
        // WHERE clause.
        _statement.bindString(_argIndex, owner);
        _argIndex = 2;
        _statement.bindString(_argIndex, variable);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means a plain read with no transaction. The callable runs off the calling thread,
        // and its return value becomes the suspend function's result.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OGTrackVariableInstance>() {
            @Override
            public OGTrackVariableInstance call() throws Exception {
                // The query runs only when the coroutine executes this callable, using the
                // arguments already bound to the statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name because SELECT * does not fix them in
                    // the query text. getColumnIndexOrThrow fails before any row is read if the
                    // table lacks a column the entity expects.
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
                    final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
                    final int _cursorIndexOfNumberValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numberValue");
                    final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
                    final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dateValue");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                    final OGTrackVariableInstance _result;
                    // moveToFirst returns false on an empty result, which is how the null return
                    // below is chosen.
                    if (_cursor.moveToFirst()) {
                        // Fields are filled through setters one column at a time, and each NULL
                        // column gives a null field rather than a default.
                        _result = new OGTrackVariableInstance();
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        _result.setOwner(_tmpOwner);
                        final String _tmpVariable;
                        if (_cursor.isNull(_cursorIndexOfVariable)) {
                            _tmpVariable = null;
                        } else {
                            _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
                        }
                        _result.setVariable(_tmpVariable);
                        final String _tmpStringValue;
                        if (_cursor.isNull(_cursorIndexOfStringValue)) {
                            _tmpStringValue = null;
                        } else {
                            _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
                        }
                        _result.setStringValue(_tmpStringValue);
                        final Double _tmpNumberValue;
                        if (_cursor.isNull(_cursorIndexOfNumberValue)) {
                            _tmpNumberValue = null;
                        } else {
                            // numberValue comes back as a Double, matching the bindDouble used on
                            // write.
                            _tmpNumberValue = _cursor.getDouble(_cursorIndexOfNumberValue);
                        }
                        _result.setNumberValue(_tmpNumberValue);
                        final Boolean _tmpBooleanValue;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfBooleanValue)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
                        }
                        if (_tmp == null) {
                            _tmpBooleanValue = null;
                        } else {
                            // Any nonzero integer reads as true: a stored 1 gives true, 0 gives
                            // false and NULL gives null.
                            _tmpBooleanValue = _tmp != 0;
                        }
                        _result.setBooleanValue(_tmpBooleanValue);
                        final String _tmpDateValue;
                        if (_cursor.isNull(_cursorIndexOfDateValue)) {
                            _tmpDateValue = null;
                        } else {
                            _tmpDateValue = _cursor.getString(_cursorIndexOfDateValue);
                        }
                        // The stored string is read back through toDate on the same converter
                        // instance whose fromDate wrote it; a NULL column passes null to the
                        // converter.
                        _result.setDateValue(__converters.toDate(_tmpDateValue));
                        final String _tmpObjectId;
                        if (_cursor.isNull(_cursorIndexOfObjectId)) {
                            _tmpObjectId = null;
                        } else {
                            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
                        }
                        _result.setObjectId(_tmpObjectId);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _result.setCreatedAt(__converters.toDate(_tmpCreatedAt));
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _result.setUpdatedAt(__converters.toDate(_tmpUpdatedAt));
                        final String _tmpSyncTime;
                        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                            _tmpSyncTime = null;
                        } else {
                            _tmpSyncTime = _cursor.getString(_cursorIndexOfSyncTime);
                        }
                        _result.setSyncTime(__converters.toDate(_tmpSyncTime));
                        final Boolean _tmpDeleted;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                        }
                        if (_tmp_1 == null) {
                            _tmpDeleted = null;
                        } else {
                            // deleted decodes with the same nonzero-is-true rule; for example, 0
                            // gives false.
                            _tmpDeleted = _tmp_1 != 0;
                        }
                        _result.setDeleted(_tmpDeleted);
                        final Boolean _tmpHidden;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfHidden)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
                        }
                        if (_tmp_2 == null) {
                            _tmpHidden = null;
                        } else {
                            _tmpHidden = _tmp_2 != 0;
                        }
                        _result.setHidden(_tmpHidden);
                    } else {
                        _result = null;
                    }
                    // Null here means no row matched both owner and variable.
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, both on
                    // success and when the mapping above throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds one track variable by name within a track. LIMIT 1 makes SQLite stop after the first
     * match, and null is returned when nothing matches.
     */
    @Override
    public Object getTrackVariable(final String name, final String track,
            final Continuation<? super OGTrackVariable> $completion) {
        final String _sql = "SELECT * FROM ogtrackvariable WHERE name = ? AND track = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int
                _argIndex = 1;
        // A null name binds SQL NULL, and since name = NULL is never true, the query finds no row
        // and the method returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // track follows the same rule: a null track makes the lookup return null.
        if (track == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, track);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Read-only execution like getTrackVariableInstance; the mapping below differs only in
        // reading track, name and type instead of the value columns.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OGTrackVariable>() {
            @Override
            public OGTrackVariable call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by column name once per query, so a reordered table
                    // still maps correctly, and a missing column throws before any row is read.
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                    final OGTrackVariable _result;
                    // LIMIT 1 returns at most one row, and an empty cursor leaves _result null.
                    if (_cursor.moveToFirst()) {
                        _result = new OGTrackVariable();
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        _result.setOwner(_tmpOwner);
                        final String _tmpTrack;
                        if (_cursor.isNull(_cursorIndexOfTrack)) {
                            _tmpTrack = null;
                        } else {
                            _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
                        }
                        _result.setTrack(_tmpTrack);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmpObjectId;
                        if (_cursor.isNull(_cursorIndexOfObjectId)) {
                            _tmpObjectId = null;
                        } else {
                            _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
                        }
                        _result.setObjectId(_tmpObjectId);
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        // Timestamps go back through toDate, matching how the insert adapter wrote
                        // them with fromDate.
                        _result.setCreatedAt(__converters.toDate(_tmpCreatedAt));
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _result.setUpdatedAt(__converters.toDate(_tmpUpdatedAt));
                        final String _tmpSyncTime;
                        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                            _tmpSyncTime = null;
                        } else {
                            _tmpSyncTime = _cursor.getString(_cursorIndexOfSyncTime);
                        }
                        _result.setSyncTime(__converters.toDate(_tmpSyncTime));
                        final Boolean _tmpDeleted;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                        }
                        if (_tmp == null) {
                            _tmpDeleted = null;
                        } else {
                            // Nonzero means true: a stored 1 gives true, 0 gives false, and NULL
                            // leaves deleted null.
                            _tmpDeleted = _tmp != 0;
                        }
                        _result.setDeleted(_tmpDeleted);
                        final Boolean _tmpHidden;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHidden)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
                        }
                        if (_tmp_1 == null) {
                            _tmpHidden = null;
                        } else {
                            _tmpHidden = _tmp_1 != 0;
                        }
                        // hidden uses the same three-state decoding, so a row written with hidden
                        // unset reads back with hidden null.
                        _result.setHidden(_tmpHidden);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Releasing in finally returns the pooled statement even when a column lookup
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
