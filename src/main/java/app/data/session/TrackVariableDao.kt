package app.data.session

import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance

/**
 * Follows the same suspend convention as the other DAOs. Seen from Java each method takes a
 * continuation and returns either the result or the suspension marker. Saves and updates complete
 * with Unit.
 */
interface TrackVariableDao {

  suspend fun getTrackVariableInstance(trackId: String, ownerId: String): OGTrackVariableInstance?

  suspend fun saveVariableInstances(instances: List<OGTrackVariableInstance>)

  suspend fun saveTrackVariables(variables: List<OGTrackVariable>)

  suspend fun updateVariableInstance(instance: OGTrackVariableInstance)

  suspend fun getTrackVariable(trackId: String, ownerId: String): OGTrackVariable?
}
