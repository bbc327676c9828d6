/*
 * An Animation subclass that drives the bar from the framework's per-frame callback instead of
 * transforming the view.
 */
package animations

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Animates a progress bar's progress from one value to another (the session pager's indicator).
 */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Linear in the interpolated time, truncated toward zero: from 0 to 100 at 0.456 sets 45.
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
