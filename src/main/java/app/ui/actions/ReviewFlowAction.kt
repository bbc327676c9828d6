package app.ui.actions

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import life.ongo.android.app.managers.ReviewRequestManager

class ReviewFlowAction(val manager: Any?, val activity: Any?, val kind: Int) : ListenerSet.Event<Any>, OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        val manager = this.manager as ReviewRequestManager
        val activity = this.activity as Activity
        // A failed task ends here with no dialog and no error reported.
        if (task.isSuccessful) {
            // The served library's launchReviewFlow shows the review sheet, or completes at once
            // when there is nothing to show.
            manager.dataStore.launchReviewFlow(activity, task.result)
        }
    }

    override fun invoke(listener: Any) {
        // ExoPlayer's own listener event (internal to the served library), which handles it itself.
    }
}
