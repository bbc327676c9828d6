/*
 * Runs a query once and maps its first row, if there is one, to a SessionDownload, returning null
 * when no row matches. Column indexes are resolved before the row is read. Nullable text and size
 * columns are checked for NULL first, and the state and date go through converters. The cursor is
 * closed and the statement released in a finally block, so an instance runs its query only once.
 */
package app.data.session;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import converters.Converters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import life.ongo.android.app.downloads.SessionDownload;
import life.ongo.android.app.downloads.SessionDownloadState;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadFirstCallable implements Callable<SessionDownload> {

  public final SessionDownloadDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public DownloadFirstCallable(SessionDownloadDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final SessionDownload call() throws Exception {
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

    SessionDownload result = null;
    try {
      int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
      int isSingleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSingle");
      int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
      int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
      int sessionFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionFileSize");
      int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDate");
      // Only the first row is read and any extra rows are ignored. An empty result leaves result
      // null.
      if (cursor.moveToFirst()) {
        String downloadDate = null;
        String sessionId;
        if (cursor.isNull(sessionIdIndex)) {
          sessionId = null;
        } else {
          sessionId = cursor.getString(sessionIdIndex);
        }

        // A non-zero value gives true, so 1 gives true and 0 gives false.
        boolean isSingle = cursor.getInt(isSingleIndex) != 0;

        String coverUrl;
        if (cursor.isNull(coverUrlIndex)) {
          coverUrl = null;
        } else {
          coverUrl = cursor.getString(coverUrlIndex);
        }

        String title;
        if (cursor.isNull(titleIndex)) {
          title = null;
        } else {
          title = cursor.getString(titleIndex);
        }

        int stateValue = cursor.getInt(stateIndex);
        // Fails with a NullPointerException if the DAO has no converter, before the static state
        // conversion runs.
        this.dao.converter.getClass();
        SessionDownloadState state = Converters.toSessionDownloadState(stateValue);
        double progress = cursor.getDouble(progressIndex);

        Long sessionFileSize;
        if (cursor.isNull(sessionFileSizeIndex)) {
          sessionFileSize = null;
        } else {
          sessionFileSize = cursor.getLong(sessionFileSizeIndex);
        }

        if (!cursor.isNull(downloadDateIndex)) {
          downloadDate = cursor.getString(downloadDateIndex);
        }

        // A NULL date column passes null to the converter.
        ZonedDateTime time = this.dao.converter.toZonedDateTime(downloadDate);
        result = new SessionDownload(sessionId, isSingle, coverUrl, title, state, progress,
            sessionFileSize, time);
      }
    } finally {
      // Runs on success, on an empty result and on an exception. The cursor is closed first, then
      // the statement goes back to Room's pool, so it must not be used after this call.
      cursor.close();
      this._statement.release();
    }

    return result;
  }
}
