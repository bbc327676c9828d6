/*
 * Serializes a RunTrackerPresenter to JSON and writes its bytes under a fixed file name in the
 * RUN_TRACKER folder, through the copier's fileUtil.
 */
package life.ongo.android.app.utils

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.file.FileStreamCopier
import life.ongo.android.app.utils.file.OGFolder

import uj.a_2

/**
 * Saves the [RunTrackerPresenter] to file storage.
 */
class WorkoutSaver(val fileSerializer: FileStreamCopier) {
    fun saveWorkout(presenter: RunTrackerPresenter) {
        try {
            val presenterString = Json.encodeToString(presenter).let {
                it.toByteArray()
            }
            // A null stream means nothing is written, and no error is raised. Any exception,
            // including a serialization failure, goes to a_2.c and is swallowed, so callers see no
            // failure.
            val outputStream = fileSerializer.fileUtil.openFile(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")
            outputStream?.write(presenterString)
            outputStream?.flush()
            outputStream?.close()
        } catch (e: Exception) {
            a_2.c(e)
        }
    }
}
