/*
 * Reads every row of a query into a list of SessionDownload objects, keeping cursor order and
 * returning an empty list when nothing matches. Each call opens and closes its own cursor. The
 * statement lives as long as this instance and is released only in finalize, so repeated calls can
 * run the same bound query. The row mapping matches DownloadListCallable, with the state and date
 * converted through the DAO.
 */
package app.data.session;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import converters.Converters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import life.ongo.android.app.downloads.SessionDownload;
import life.ongo.android.app.downloads.SessionDownloadState;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadListSnapshotCallable implements Callable<List<SessionDownload>> {

  public final SessionDownloadDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public DownloadListSnapshotCallable(SessionDownloadDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  // The statement is released only at finalization, since call leaves it in place for later calls.
  @Override
  public final void finalize() {
    this._statement.release();
  }

  @Override
  public final List<SessionDownload> call() throws Exception {
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

    ArrayList<SessionDownload> list;
    try {
      // Indexes are resolved by name, so column order in the query does not matter, but a missing
      // column throws here.
      int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
      int isSingleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSingle");
      int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
      int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
      int sessionFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionFileSize");
      int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDate");
      // An empty cursor yields a list of size zero, not null.
      list = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        String downloadDate = null;
        String sessionId;
        if (cursor.isNull(sessionIdIndex)) {
          sessionId = null;
        } else {
          sessionId = cursor.getString(sessionIdIndex);
        }

        // A stored 0 gives false, and any other number, such as 1, gives true.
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
        // Dereferences the converter so that a null converter throws before the static state
        // lookup.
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

        // A NULL date reaches the converter as null.
        ZonedDateTime time = this.dao.converter.toZonedDateTime(downloadDate);
        SessionDownload download = new SessionDownload(sessionId, isSingle, coverUrl, title, state,
            progress, sessionFileSize, time);
        list.add(download);
      }
    } finally {
      // Closes the cursor whether or not mapping threw. The statement is kept for reuse.
      cursor.close();
    }

    return list;
  }
}
