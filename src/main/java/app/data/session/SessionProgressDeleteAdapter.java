package app.data.session;

import androidx.room.RoomDatabase;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.local.session.OGSessionProgress;
import sqlite.SqlStatement;

/**
 * Delete adapter for OGSessionProgress rows, matched only by objectId.
 */
public final class SessionProgressDeleteAdapter extends androidx.room.j_2 {
  public SessionProgressDeleteAdapter(RoomDatabase database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    // With =, a NULL objectId matches no row, so such entities delete nothing.
    return "DELETE FROM `OGSessionProgress` WHERE `objectId` = ?";
  }

  @Override
  public final void e(SqlStatement statement, Object object) {
    // Cast to OGSessionProgress, but only the objectId field is read.
    final OGObject entity = (OGSessionProgress) object;
    if (entity.getObjectId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getObjectId());
    }
  }
}
