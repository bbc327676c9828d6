/*
 * Implements the workout-data DAO by handing its one insert to the database's history DAO,
 * suspending until that insert finishes and returning its result.
 */
package dao

import app.data.session.WorkoutDataDao
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.room.OGDatabase

/**
 * The OGRunWorkoutData rows are written by the sync DAO's insert, so a run saved here and one
 * that arrives by sync are stored the same way.
 */
class WorkoutDataDaoImpl(val __db: OGDatabase) : WorkoutDataDao {
  public override suspend fun insert(workoutData: OGRunWorkoutData) = __db.historyDao().insertRunWorkoutData(workoutData)
}
