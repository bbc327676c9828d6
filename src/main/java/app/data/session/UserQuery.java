/*
 * Runs a query once and maps its first row onto a new OGUser through setters, returning null when
 * no row matches. Twenty-eight columns are resolved by name before any row is read. Text columns
 * keep NULL as null, integer flags become three-state Booleans, weight and height become nullable
 * Doubles, and date columns go through the DAO's converters. The cursor is closed and the
 * statement released in a finally block, so each instance runs its query only once.
 */
package app.data.session;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import dao.SyncDaoImpl;
import life.ongo.android.app.models.api.common.OGUser;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserQuery implements Callable<OGUser> {
  // Used only for its database and its date converters.
  public final SyncDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public UserQuery(SyncDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public final OGUser call() throws Exception {
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

    OGUser result = null;
    try {
      // Lookup is by name, so column order in the query does not matter. Any one of the
      // twenty-eight columns being absent throws here, before a row is read.
      int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
      int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
      int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
      int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
      int dateOfBirthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
      int emailVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emailVerified");
      int bioWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bioWeight");
      int bioHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bioHeight");
      int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl");
      int avatarOptimizedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarOptimizedUrl");
      int avatarThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarThumbnailUrl");
      int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
      int communityLikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefNotificationCommunityLike");
      int communityResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefNotificationCommunityResponse");
      int communityMutualResponseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefNotificationCommunityMutualResponse");
      int shareGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefShareGoal");
      int shareCommunityStatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefShareCommunityStats");
      int shareCommunityActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefShareCommunityActivity");
      int shareSessionActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefShareSessionActivity");
      int shareWorkoutActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prefShareWorkoutActivity");
      int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
      int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
      int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
      // Only the first row is mapped and any further rows are ignored. An empty result leaves
      // result null.
      if (cursor.moveToFirst()) {
        OGUser user = new OGUser();
        // text is reused for every string and date column. Each branch assigns it before its
        // setter reads it, so a new column must set it in both branches, or it would silently
        // carry the previous column's value.
        String text;
        if (cursor.isNull(emailIndex)) {
          text = null;
        } else {
          text = cursor.getString(emailIndex);
        }

        user.setEmail(text);
        if (cursor.isNull(firstNameIndex)) {
          text = null;
        } else {
          text = cursor.getString(firstNameIndex);
        }

        user.setFirstName(text);
        if (cursor.isNull(lastNameIndex)) {
          text = null;
        } else {
          text = cursor.getString(lastNameIndex);
        }

        user.setLastName(text);
        if (cursor.isNull(locationIndex)) {
          text = null;
        } else {
          text = cursor.getString(locationIndex);
        }

        user.setLocation(text);
        if (cursor.isNull(genderIndex)) {
          text = null;
        } else {
          text = cursor.getString(genderIndex);
        }

        user.setGender(text);
        if (cursor.isNull(roleIndex)) {
          text = null;
        } else {
          text = cursor.getString(roleIndex);
        }

        user.setRole(text);
        if (cursor.isNull(dateOfBirthIndex)) {
          text = null;
        } else {
          text = cursor.getString(dateOfBirthIndex);
        }

        // A NULL date of birth passes null to the converter, which decides how a missing date
        // maps.
        user.setDateOfBirth(this.dao.converters.toZonedDateTime(text));
        // A nullable Integer keeps a NULL column apart from a stored 0.
        Integer flag;
        if (cursor.isNull(emailVerifiedIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(emailVerifiedIndex);
        }

        // Maps to three outcomes: NULL gives null, 0 gives false, and any other value, such as 1
        // or 7, gives true.
        user.setEmailVerified(flag == null ? null : Boolean.valueOf(flag != 0));
        // measure is reused for weight and height, and NULL stays null rather than becoming 0.0.
        Double measure;
        if (cursor.isNull(bioWeightIndex)) {
          measure = null;
        } else {
          measure = cursor.getDouble(bioWeightIndex);
        }

        user.setBioWeight(measure);
        if (cursor.isNull(bioHeightIndex)) {
          measure = null;
        } else {
          measure = cursor.getDouble(bioHeightIndex);
        }

        user.setBioHeight(measure);
        if (cursor.isNull(avatarUrlIndex)) {
          text = null;
        } else {
          text = cursor.getString(avatarUrlIndex);
        }

        user.setAvatarUrl(text);
        if (cursor.isNull(avatarOptimizedUrlIndex)) {
          text = null;
        } else {
          text = cursor.getString(avatarOptimizedUrlIndex);
        }

        user.setAvatarOptimizedUrl(text);
        if (cursor.isNull(avatarThumbnailUrlIndex)) {
          text = null;
        } else {
          text = cursor.getString(avatarThumbnailUrlIndex);
        }

        user.setAvatarThumbnailUrl(text);
        if (cursor.isNull(isPrivateIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(isPrivateIndex);
        }

        // isPrivate follows the same three-way mapping through setPrivate.
        user.setPrivate(flag == null ? null : Boolean.valueOf(flag != 0));
        // The eight preference columns below each overwrite flag before their setter reads it, so
        // every one keeps null, false and true distinct.
        if (cursor.isNull(communityLikeIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(communityLikeIndex);
        }

        user.setPrefNotificationCommunityLike(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(communityResponseIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(communityResponseIndex);
        }

        user.setPrefNotificationCommunityResponse(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(communityMutualResponseIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(communityMutualResponseIndex);
        }

        user.setPrefNotificationCommunityMutualResponse(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(shareGoalIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(shareGoalIndex);
        }

        user.setPrefShareGoal(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(shareCommunityStatsIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(shareCommunityStatsIndex);
        }

        user.setPrefShareCommunityStats(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(shareCommunityActivityIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(shareCommunityActivityIndex);
        }

        user.setPrefShareCommunityActivity(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(shareSessionActivityIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(shareSessionActivityIndex);
        }

        user.setPrefShareSessionActivity(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(shareWorkoutActivityIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(shareWorkoutActivityIndex);
        }

        user.setPrefShareWorkoutActivity(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(objectIdIndex)) {
          text = null;
        } else {
          text = cursor.getString(objectIdIndex);
        }

        user.setObjectId(text);
        // createdAt, updatedAt and syncTime all pass through the same converter, with NULL
        // arriving as null.
        if (cursor.isNull(createdAtIndex)) {
          text = null;
        } else {
          text = cursor.getString(createdAtIndex);
        }

        user.setCreatedAt(this.dao.converters.toZonedDateTime(text));
        if (cursor.isNull(updatedAtIndex)) {
          text = null;
        } else {
          text = cursor.getString(updatedAtIndex);
        }

        user.setUpdatedAt(this.dao.converters.toZonedDateTime(text));
        if (cursor.isNull(syncTimeIndex)) {
          text = null;
        } else {
          text = cursor.getString(syncTimeIndex);
        }

        user.setSyncTime(this.dao.converters.toZonedDateTime(text));
        // deleted and hidden also pass null through rather than treating a missing value as false.
        if (cursor.isNull(deletedIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(deletedIndex);
        }

        user.setDeleted(flag == null ? null : Boolean.valueOf(flag != 0));
        if (cursor.isNull(hiddenIndex)) {
          flag = null;
        } else {
          flag = cursor.getInt(hiddenIndex);
        }

        user.setHidden(flag == null ? null : Boolean.valueOf(flag != 0));
        // Set only after every setter has run. If one throws, nothing is returned, and the finally
        // block still cleans up.
        result = user;
      }
    } finally {
      // Runs on success, on an empty result and on an exception. Releasing returns the statement
      // to Room's pool, so the statement is not used after this call.
      cursor.close();
      this._statement.release();
    }

    return result;
  }
}
