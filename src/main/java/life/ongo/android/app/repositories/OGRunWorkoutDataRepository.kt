/*
 * Saves a run workout to local storage on a background IO coroutine and fetches a workout from the
 * remote API. A remote failure is logged and gives null. The local save order puts the location
 * points before the workout row.
 */
package life.ongo.android.app.repositories

import api.models.WorkoutRunApi
import app.data.session.LocationDataPointDao
import app.data.session.WorkoutDataDao
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import life.ongo.android.app.models.api.session.OGRunWorkoutData

class OGRunWorkoutDataRepository(
    private val workoutDataService: WorkoutRunApi,
    internal val workoutDataDao: WorkoutDataDao,
    internal val locationDataPointDao: LocationDataPointDao
) {
    fun insertWorkout(workoutData: OGRunWorkoutData) {

        // A new scope not tied to any caller, so insertWorkout returns at once and callers cannot
        // wait for or cancel the save.
        CoroutineScope(Dispatchers.IO).launch {

            // Iterate over a copy of the points, then store the workout itself
            for (locationPoint in workoutData.locations?.toList() ?: listOf()) {
                locationDataPointDao.insert(locationPoint)
            }
            workoutDataDao.insert(workoutData)
        }

    }

    suspend fun loadWorkout(sessionId: String) : OGRunWorkoutData? {
        var result: OGRunWorkoutData?
        try {
            // Any exception is logged and turned into a null result.
            result = workoutDataService.fetchDataWorkoutRun(sessionId)

        } catch (e: Exception) {
            Logger.logException(e)
            result = null
        }
        return result

    }
}
