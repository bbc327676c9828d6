/*
 * Declares the session store's asynchronous operations as Kotlin suspend functions seen from Java.
 * Each method takes a Continuation as its last argument and returns Object, which is either the
 * result or the coroutine suspension marker. The six write methods resolve to Unit, and the rest
 * resolve to lists of records.
 */
package app.data.session;

import java.util.List;

import app.sync.model.SessionEntry;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.local.session.OGCompactSessionElement;
import life.ongo.android.app.models.local.session.OGSessionProgress;
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement;

public interface SessionDao {

  /**
   * The wildcard lets a caller pass a continuation for any supertype of the result, so a
   * Continuation<Object> also fits.
   */
  Object deleteProgress(OGSessionProgress progress, Continuation<? super Unit> c);

  Object activityHistory(String userId, Continuation<? super List<OGActivityLog>> c);

  Object findCompleteSessions(String ownerId, String complete,
      Continuation<? super List<OGSessionComplete>> c);

  /**
   * A returned Object equal to the suspension marker means the value arrives later through the
   * continuation instead of the return value.
   */
  Object getSessionProgress(String id,
      Continuation<? super List<OGSessionProgressWithElement>> c);

  Object updateProgress(OGSessionProgress progress, Continuation<? super Unit> c);

  Object getCompletedSessions(String ownerId, Continuation<? super List<OGSessionComplete>> c);

  Object getPendingSessions(String ownerId, Continuation<? super List<OGSessionComplete>> c);

  Object saveCompactElement(OGCompactSessionElement element, Continuation<? super Unit> c);

  Object insertActivityLogs(List<OGActivityLog> logs, Continuation<? super Unit> c);

  Object saveCompleteSession(OGSessionComplete session, Continuation<? super Unit> c);

  Object saveSyncItems(List<SessionEntry> posts, Continuation<? super Unit> c);

  Object findSessionProgress(String userId, String sessionId,
      Continuation<? super List<OGSessionProgressWithElement>> c);
}
