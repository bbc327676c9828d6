/*
 * Implements ExoPlayer's TimeBar as a layout that only shows a countdown of the remaining playback
 * time. The player feeds it through setDuration and setPosition, and each of these stores the
 * value and rebuilds the text. Scrubbing, buffering, ad markers and key increments are ignored, so
 * registered listeners are never called.
 */
package life.ongo.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.ui.TimeBar
import life.ongo.android.app.utils.UnitConversionUtil

class OGCommunityTimeBar(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet), TimeBar {

    /**
     * This view only exists after init inflates the layout, so it must not be read before
     * inflation.
     */
    private val positionView: TextView by lazy { findViewById(R.id.communityControlPosition) }
    /**
     * The duration in milliseconds, or -1 if not known.
     */
    var mDuration: Long = -1
    /**
     * The current position in milliseconds, or -1 if not known.
     */
    var mPosition: Long = -1

    init {
        // Inflation must come before updatePositionText, which reads positionView. Both values are
        // still -1 here, so the first text shown is "--".
        inflate(context, R.layout.exo_community_timebar, this)
        updatePositionText()
    }

    override fun setAdGroupTimesMs(timesMs: LongArray?, playedFlags: BooleanArray?, count: Int) {
        // no-op
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        // no-op
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        // no-op
    }

    /**
     * Asks the player to refresh the bar about every 33 ms.
     */
    override fun getPreferredUpdateDelay(): Long {
        return 33
    }

    override fun setBufferedPosition(positionMs: Long) {
        // no-op
    }

    override fun setDuration(durationMs: Long) {
        this.mDuration = durationMs
        updatePositionText()
    }

    override fun setKeyCountIncrement(count: Int) {
        // no-op
    }

    override fun setKeyTimeIncrement(timeMs: Long) {
        // no-op
    }

    override fun setPosition(positionMs: Long) {
        this.mPosition = positionMs
        updatePositionText()
    }

    private fun updatePositionText() {
        val duration = mDuration
        val position = mPosition

        // If either value is unknown, the text is "--". Otherwise whole remaining seconds are
        // formatted: duration 65500 and position 10000 give floor(55.5) = 55.0. A position at or
        // past the duration gives 0 or less and shows "00:00".
        val durationText = if (duration <= -1 || position <= -1) "--" else {
            val remainingTime = Math.floor(((duration - position) / 1000.0))
            if (remainingTime <= 0) "00:00" else UnitConversionUtil
                .formatElapsedTime(remainingTime)
        }
        positionView.text = durationText
    }
}
