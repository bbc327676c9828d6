/*
 * Retrofit interface that fetches one workout run's data by its id.
 */
package api.models

import life.ongo.android.app.models.api.session.OGRunWorkoutData
import retrofit2.http.GET
import retrofit2.http.Path

interface WorkoutRunApi {

    @GET("/api/data-workout-run/{id}")
    suspend fun fetchDataWorkoutRun(@Path("id") workoutId: String): OGRunWorkoutData

}
