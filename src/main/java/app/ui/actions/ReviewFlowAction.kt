package app.ui.actions

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import exo.ExoUtils
import life.ongo.android.app.managers.ReviewRequestManager
import playtasks.OnCompleteListener
import playtasks.PlayTask
import playtasks.TaskSource
import reviewflow.ReviewResultReceiver

class ReviewFlowAction(val manager: Any?, val activity: Any?, val kind: Int) : ExoUtils.Listener<PlayerEventListener>, OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: PlayTask<ReviewInfo>) {
        val manager = this.manager as ReviewRequestManager
        val activity = this.activity as Activity
        // A failed task ends here with no dialog and no error reported.
        if (task.isSuccessful()) {
            val reviewClient = manager.dataStore
            val info = task.getResult()
            // When b() is true, a new task is completed with a null value and no activity is
            // started.
            if (info.b()) {
                // Completes a new task at once instead of showing the review dialog
                val completedTask = PlayTask<Any?>()
                // The flag is checked and set under the lock, so a second completion throws
                // instead of overwriting the value.
                synchronized(completedTask.lock) {
                    if (completedTask.complete) {
                        throw IllegalStateException("Task is already complete")
                    }
                    completedTask.complete = true
                    completedTask.value = null
                }
                // Listeners are flushed after the lock is released.
                completedTask.listeners.flush(completedTask)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", info.a())
                // Copies the caller's system UI visibility flags into the intent.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source = TaskSource()
                intent.putExtra("result_receiver", ReviewResultReceiver(reviewClient.callbackHandler, source))
                activity.startActivity(intent)
            }
        }
    }

    override fun invoke(listener: PlayerEventListener) {
        // Kind 0 means loaded and 1 means restored; any other value means removed.
        when (kind) {
            0 -> {
                listener.onDrmKeysLoaded()
            }

            1 -> {
                listener.onDrmKeysRestored()
            }

            else -> {
                listener.onDrmKeysRemoved()
            }
        }
    }
}
