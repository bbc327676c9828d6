/*
 * A single suspend insert, so callers must run it from a coroutine.
 */
package app.data.session

import life.ongo.android.app.models.api.session.OGLocationDataPoint

/**
 * Stores the location points of a run; the workout keeps their ids in locationIds.
 */
interface LocationDataPointDao {
    suspend fun insert(locationPoint: OGLocationDataPoint)
}
