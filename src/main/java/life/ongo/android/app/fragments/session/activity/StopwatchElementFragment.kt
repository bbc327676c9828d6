/*
 * Runs a user-started stopwatch for one session element, with clipLength holding elapsed
 * milliseconds. The action button toggles timerRunning. Starting schedules progress updates on the
 * shared handler, and each tick while running adds updateIntervalMs and redraws the time. Stopping
 * logs the elapsed time in seconds as a duration activity and moves the session to the next item.
 * Elapsed time and running state are saved to the session view model under elementId and restored
 * in onViewCreated, after which onResume resumes ticking if the restored state was running.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.ExoPlayer
import app.databinding.SessionStopwatchBinding
import app.di.AppComponent
import kotlin.math.floor
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.session.OGActivityLog

class StopwatchElementFragment : MediaElementFragment() {

    @JvmField var player: ExoPlayer? = null
    private lateinit var binding: SessionStopwatchBinding;

    /**
     * Also picks the button label: stop text while running, start text otherwise.
     */
    var timerRunning = false

    override fun getBinding(): SessionStopwatchBinding {
        return binding
    }
    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as SessionStopwatchBinding
    }
    override fun getPlayer(): ExoPlayer {
        return player!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        (OGApplication.getComponent() as AppComponent).fileManagerProvider.get()
        super.onCreate(savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        // Resumes ticking after a restore or return only if the stopwatch was running.
        if (timerRunning) {
            handler.postDelayed(progressRunnable, updateIntervalMs)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {

        if (clipLength > 0) {
            // save only if the stopwatch has started
            val bundle = Bundle()
            bundle.putDouble("currentTime", clipLength)
            bundle.putBoolean("timerRunning", timerRunning)
            callbacks?.getSessionViewModel()?.saveItemState(bundle, elementId)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentState = callbacks?.getSessionViewModel()?.getItemState(elementId)
        if (currentState != null) {
            clipLength = currentState.getDouble("currentTime", 0.0)
            timerRunning = currentState.getBoolean("timerRunning", false)
        }
    }
    override fun onTimerUpdate() {
        if (!timerRunning) {
            return
        }
        // Milliseconds accumulate here, unlike the seconds counted by the countdown fragment.
        clipLength += updateIntervalMs
        updateStopwatchText()
    }

    val stopStr: String by lazy { getString(R.string.stop)}
    val startStr: String by lazy { getString(R.string.start)}

    override fun afterViewCreated() {
        binding.url = arguments?.getString("title")
        binding.title = startStr

        binding.actionButton.setOnClickListener {
            // Toggled before redrawing so the button shows the new label.
            timerRunning = !timerRunning
            updateStopwatchText()

            if (timerRunning) {
                handler.postDelayed(progressRunnable, updateIntervalMs)
            } else {
                // register the time as duration
                val duration = clipLength / 1000.0
                val activityLog = OGActivityLog.duration(duration)
                activityLog.elementId = elementId
                callbacks?.let {
                    it.onActivitiesLoaded(listOf(activityLog))
                    it.next()
                }
            }
        }

        updateStopwatchText()
    }
    fun updateStopwatchText() {
        // Convert clipLength from milliseconds to different units
        val hours = floor(2.777777777777778e-07 * clipLength)
        var mins = floor(1.6666666666666667e-05 * clipLength)

        // Initialize display time
        var displayTime = ""

        // The hour prefix appears only from one full hour on, and then the minutes drop the whole
        // hours.
        if (hours > 0) {
            // show the hours
            displayTime += String.format("%.0f:", hours)
            // then find the minutes without a full hour
            mins = (mins % 60)
        }

        // the min stays the same
        // then check for the seconds
        val extraSeconds = (floor(0.001 * clipLength) % 60)
        // Hundredths of a second: 430 ms past the full second gives 43.
        val ms = clipLength % 1000 / 10
        displayTime += String.format("%02.0f:%02.0f.%02.0f", mins, extraSeconds, ms)

        binding.subtitle = displayTime
        binding.title = if (timerRunning) stopStr else startStr
    }

    companion object
}
