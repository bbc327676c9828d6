/*
 * Declares suspend-function access to track variables and their instances. Both lookups take a
 * track id and an owner id, in that order, and resolve to a single object. The three writes
 * resolve to Unit. Each method returns Object, either the result or the suspension marker, and
 * takes its Continuation last.
 */
package app.data.session;

import java.util.List;

import life.ongo.android.app.models.api.session.OGTrackVariable;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface TrackVariableDao {

  Object getTrackVariableInstance(String trackId, String ownerId,
      Continuation<? super OGTrackVariableInstance> continuation);

  Object saveVariableInstances(List<OGTrackVariableInstance> instances,
      Continuation<? super Unit> continuation);

  Object saveTrackVariables(List<OGTrackVariable> variables,
      Continuation<? super Unit> continuation);

  Object updateVariableInstance(OGTrackVariableInstance instance,
      Continuation<? super Unit> continuation);

  Object getTrackVariable(String trackId, String ownerId,
      Continuation<? super OGTrackVariable> continuation);
}
