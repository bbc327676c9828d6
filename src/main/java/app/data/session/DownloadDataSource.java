/*
 * Turns pages of download rows into SessionDownload objects for paged lists. The factory builds
 * this source with its query and the names of the tables to watch. The LimitOffsetDataSource base
 * runs the query one page at a time and hands each page's cursor to convertRows, which reads every
 * row in order. Row reading reaches the factory's DAO for its date converter, so that chain must
 * be set before any page loads.
 */
package app.data.session;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import converters.Converters;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import life.ongo.android.app.downloads.SessionDownload;
import life.ongo.android.app.downloads.SessionDownloadState;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDataSource extends LimitOffsetDataSource<SessionDownload> {

  // Back reference, used only to reach the DAO's converter while rows are converted.
  public final DownloadDataSourceFactory factory;

  public DownloadDataSource(DownloadDataSourceFactory factory, RoomDatabase database,
      RoomSQLiteQuery statement, String... tables) {
    // false means page loads are not wrapped in a transaction. The table names let Room invalidate
    // this source when those tables change, after which paging asks the factory for a fresh
    // instance.
    super(database, statement, false, tables);
    this.factory = factory;
  }

  @Override
  public final ArrayList<SessionDownload> convertRows(Cursor cursor) {
    // Column positions are looked up once per page, not once per row. A query that lacks any of
    // these eight columns throws here, before any row is read.
    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
    int isSingleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSingle");
    int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
    int sessionFileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionFileSize");
    int downloadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDate");
    // getCount sizes the list up front, and a page with no rows returns an empty list.
    ArrayList<SessionDownload> list = new ArrayList<>(cursor.getCount());

    while (cursor.moveToNext()) {
      String downloadDate = null;
      String sessionId;
      if (cursor.isNull(sessionIdIndex)) {
        sessionId = null;
      } else {
        sessionId = cursor.getString(sessionIdIndex);
      }

      // Any non-zero stored value means true: 1 or 2 give true, and 0 gives false.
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
      // Dereferences the converter, so a null converter fails here with a NullPointerException
      // even though the state conversion below is a static call.
      this.factory.dao.converter.getClass();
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

      // downloadDate stays null when the column is NULL, so the converter decides how a missing
      // date maps.
      ZonedDateTime time = this.factory.dao.converter.toZonedDateTime(downloadDate);
      SessionDownload download = new SessionDownload(sessionId, isSingle, coverUrl, title, state,
          progress, sessionFileSize, time);
      list.add(download);
    }

    return list;
  }
}
