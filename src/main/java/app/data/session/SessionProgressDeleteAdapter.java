/*
 * Deletes OGSessionProgress rows by objectId alone: createQuery supplies the DELETE and bind fills
 * its single placeholder from the entity.
 */
package app.data.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.local.session.OGSessionProgress;

public final class SessionProgressDeleteAdapter extends EntityDeletionOrUpdateAdapter<OGSessionProgress> {
  public SessionProgressDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `OGSessionProgress` WHERE `objectId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, OGSessionProgress object) {
    final OGObject entity = (OGSessionProgress) object;
    // A null objectId binds NULL, and `= NULL` never matches in SQL, so no row is deleted.
    if (entity.getObjectId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getObjectId());
    }
  }
}
