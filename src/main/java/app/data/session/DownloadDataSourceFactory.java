/*
 * Builds a new DownloadDataSource on each create call. Every source shares this one DAO and query
 * and watches the sessiondownload table. Paging calls create again after a source is invalidated,
 * so each source serves one generation of the data.
 */
package app.data.session;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import life.ongo.android.app.downloads.SessionDownload;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDataSourceFactory extends DataSource.Factory<Integer, SessionDownload> {

  public final SessionDownloadDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public DownloadDataSourceFactory(SessionDownloadDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final DataSource<Integer, SessionDownload> create() {
    return new DownloadDataSource(this, this.dao.__db, this.statement,
        new String[]{"sessiondownload"});
  }
}
