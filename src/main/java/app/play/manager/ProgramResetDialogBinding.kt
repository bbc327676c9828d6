/*
 * A plain HashSet exposed as a field; adding the same source twice keeps one entry.
 */
package app.play.manager

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Tracks the task completion sources of the API calls in flight; a call removes its handle when
 * its task completes (UploadResponseCallback.onComplete).
 */
class ProgramResetDialogBinding {
    @JvmField
    val handles: MutableSet<TaskCompletionSource<*>> = HashSet()
}
