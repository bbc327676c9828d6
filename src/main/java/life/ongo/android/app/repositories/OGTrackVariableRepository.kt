/*
 * Reads and updates per-user track variable instances through the DAOs, with in-memory maps
 * caching lookups so repeated reads skip the database. Variables are found by name and track id,
 * and instances by variable id and current user. updateInstance chains these two lookups, merges
 * the new values into the instance, writes it back, then queues a sync record. All DAO work runs
 * on the IO dispatcher, and exceptions are logged rather than thrown, so failures surface as null
 * returns or silent no-ops.
 */
package life.ongo.android.app.repositories

import android.content.Context
import app.data.session.SyncDao
import app.data.session.TrackVariableDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord
import logging.Logger
import org.threeten.bp.ZonedDateTime

class OGTrackVariableRepository(private val trackVariableDao: TrackVariableDao, private val syncDao: SyncDao) {
    /**
     * Keyed by "trackId|name". For example, track "t1" and name "mood" give "t1|mood". Entries are
     * never removed.
     */
    private val variableCache = mutableMapOf<String, OGTrackVariable>()
    /**
     * Keyed by variable id alone. The user id only gates the lookup and is part of the DAO query.
     */
    private val instanceCache = mutableMapOf<String, OGTrackVariableInstance>()

    /**
     * Failures are logged and swallowed, so callers cannot tell whether the save happened. Neither
     * cache is filled here.
     */
    suspend fun initializeInstances(instances: List<OGTrackVariableInstance>) {
        withContext(Dispatchers.IO) {
            try {
                trackVariableDao.saveVariableInstances(instances)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    suspend fun initializeVariables(variables: List<OGTrackVariable>) {
        withContext(Dispatchers.IO) {
            try {
                trackVariableDao.saveTrackVariables(variables)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Returns null when variableId or the current user id is null, when the DAO finds no row, or
     * when it throws. A found row is cached for later calls.
     */
    suspend fun instanceForVariable(variableId: String?): OGTrackVariableInstance? {
        return withContext(Dispatchers.IO) {
            variableId?.let {
                OGUser.currentUserId?.let { userId ->
                    instanceCache[variableId]?.let {
                        return@withContext it
                    }

                    try {
                        trackVariableDao.getTrackVariableInstance(userId, variableId)
                                ?.let { instance ->
                                    instanceCache[variableId] = instance
                                    return@withContext instance
                                }
                        return@withContext null
                    } catch (e: Exception) {
                        Logger.logException(e)
                        return@withContext null
                    }

                }
                return@withContext null
            } ?: return@withContext null
        }
    }

    suspend fun updateInstance(context: Context?, trackId: String, variableName: String, stringValue: String? = null, numberValue: Double? = null, booleanValue: Boolean? = null, dateValue: ZonedDateTime? = null) {
        withContext(Dispatchers.IO) {
            // If no variable matches, the fallback id is still looked up, and the method returns
            // early when no instance comes back.
            val variableId = withNameAndTrack(variableName, trackId)?.objectId ?: ""
            val instance = instanceForVariable(variableId) ?: return@withContext
            // A null argument keeps the existing value, so no field can be cleared here. Passing
            // only numberValue = 3.0 leaves the string, boolean and date values untouched.
            instance.apply {
                this.stringValue = stringValue ?: this.stringValue
                this.numberValue = numberValue ?: this.numberValue
                this.booleanValue = booleanValue ?: this.booleanValue
                this.dateValue = dateValue ?: this.dateValue
            }

            try {
                // The cache is set before the DAO write, so it holds the merged values even if
                // that write throws.
                instanceCache[variableId] = instance
                trackVariableDao.updateVariableInstance(instance)
            } catch (e: Exception) {
                Logger.logException(e)
                // Returning here means no sync record is queued for a local write that failed.
                return@withContext
            }

            try {
                val syncRecord = OGSyncRecord.generateSyncRecord(instance)
                syncDao.insertSyncRecord(syncRecord)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    suspend fun withNameAndTrack(name: String, trackId: String): OGTrackVariable? {
        return withContext(Dispatchers.IO) {
            val cacheKey = "$trackId|$name"
            variableCache[cacheKey]?.let {
                return@withContext it
            }

            try {
                // Misses are not cached, so each lookup of an absent variable queries the DAO
                // again.
                trackVariableDao.getTrackVariable(name, trackId)?.let {
                    variableCache[cacheKey] = it
                    return@withContext it
                }
                return@withContext null
            } catch (e: Exception) {
                Logger.logException(e)
                return@withContext null
            }
        }
    }
}
