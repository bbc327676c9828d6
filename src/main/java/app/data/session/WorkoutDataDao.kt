/*
 * One suspend insert, callable only from a coroutine.
 */
package app.data.session

import life.ongo.android.app.models.api.session.OGRunWorkoutData

/**
 * Stores the run tracker's workouts.
 */
interface WorkoutDataDao {
    suspend fun insert(workoutData: OGRunWorkoutData)
}
