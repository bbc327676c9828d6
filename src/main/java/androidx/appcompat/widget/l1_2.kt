/*
 * A Runnable that applies one view step to target, chosen by kind.
 */
package androidx.appcompat.widget

import android.view.View
import life.ongo.android.app.fragments.run_tracker.BaseRunnerTracker

/**
 * The app's delayed view steps (merged by the shrinker under this name); kind picks the step.
 * 6: the run tracker's audio seek time hides again once seeking stops.
 */
class l1_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 6 do nothing, and for 6 target must be a BaseRunnerTracker or the cast
        // throws.
        when (kind) {
            6 -> (target as BaseRunnerTracker).getBinding().seekContainer.visibility = View.GONE
        }
    }
}
