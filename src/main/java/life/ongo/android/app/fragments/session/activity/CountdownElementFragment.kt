/*
 * Runs a countdown for one session element: each timer tick while playing adds elapsed seconds to
 * clipLength, and the remaining time, clipOffset minus clipLength, is shown as the title. When the
 * elapsed time passes the timerLength argument, a duration activity log goes through callbacks and
 * the session moves to the next item. The elapsed time is stored in the session view model under
 * elementId on pause and restored when the view is created. A broadcast can also overwrite it from
 * a seek time. suppressSeekReset lets one restore survive the following onSeekProcessed, which
 * otherwise zeroes the count.
 */
package life.ongo.android.app.fragments.session.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.databinding.MediaPreviewBindingBase as MediaPreviewBinding
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.utils.UnitConversionUtil
import logging.Logger
import androidx.transition.Fade
import androidx.transition.TransitionManager

class CountdownElementFragment : MediaElementFragment() {

    /**
     * Read through getPlayer(), which throws while it is null; attachPlayerView wraps this field,
     * not its exoPlayer argument.
     */
    @JvmField var player: ExoPlayer? = null
    private lateinit var binding: MediaPreviewBinding;

    /**
     * onTimerUpdate ignores ticks while this is false; playback start and resume set it, and
     * onPause clears it.
     */
    var timerRunning = false
    /**
     * One-shot flag: set just before a restore so the next onSeekProcessed keeps the restored
     * count, and cleared by that call.
     */
    var suppressSeekReset = false
    /**
     * Keeps the preview to one showing per visible period; onPause clears it and hides the preview
     * so it can appear again.
     */
    var previewShown = false

    override fun getBinding(): MediaPreviewBinding {
        return binding
    }
    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as MediaPreviewBinding
    }
    override fun getPlayer(): ExoPlayer {
        return player!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        (OGApplication.getComponent() as AppComponent).fileManagerProvider.get()
        super.onCreate(savedInstanceState)
        // Register a broadcast receiver to listen for background suspension events
        val intentFilter = IntentFilter().apply {
            addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_BACKGROUND_SUSPENDED")
        }
        // Registered on the host activity here and unregistered in onDestroy, so both calls must
        // reach the same activity.
        activity?.registerReceiver(sessionBackgroundReceiver, intentFilter)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            try {
                // Stopping playback removes every pending callback on the shared handler, which
                // halts the countdown ticks; a failure here is only logged.
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        } else {
            timerRunning = true
            handler.postDelayed(progressRunnable, updateIntervalMs)
        }
    }

    private val sessionBackgroundReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val currentSeekTime =
                intent.getLongExtra("currentItemSeekTime", -1) / 1000 // to seconds
            val currentItemIndex = intent.getIntExtra("currentItemIndex", 0)

            // Only the broadcast for this fragment's item applies; its seek time replaces the
            // elapsed count, and the next seek callback is told not to reset it.
            if (position != null && currentItemIndex == position) {
                clipLength = currentSeekTime.toDouble()
                suppressSeekReset = true
                updateCountdownText()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // set the player volume from the music stream volume
        val exoPlayer = player!!
        val audioManager = OGApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Player volume follows the music stream ratio, e.g. stream 7 of max 15 gives about 0.47.
        exoPlayer.setVolume(if (streamVolume == 0) 1.0f else streamVolume.toFloat() / streamMaxVolume)
        previewShown = false
        val mBinding = getBinding()
        mBinding.previewView.visibility = View.GONE

        // save the sate of the activity only if the countdown is active
        if (clipLength > 0) {
            // Elapsed seconds become milliseconds for seekToSavedPosition, e.g. 12.5 becomes
            // 12500; at zero nothing is written, so any earlier saved state stays.
            savedPosition = (clipLength * 1000).toLong()
            val bundle = Bundle()
            bundle.putDouble("currentTime", clipLength)
            bundle.putLong("currentItemSeekTime", savedPosition)
            bundle.putBoolean("og.countdown", true)
            callbacks?.getSessionViewModel()?.saveItemState(bundle, elementId)
        }
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // The player is muted while resumed; onPause sets the volume again from the music stream.
        player!!.setVolume(0f)
        if (!isPaused) {
            handler.postDelayed(progressRunnable, updateIntervalMs)
            timerRunning = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("currentTime", clipLength)
    }
    override fun seekToSavedPosition() {
        // Reads the millisecond value written by onPause; a missing state or key yields -1 and no
        // seek happens.
        savedPosition = callbacks?.getSessionViewModel()?.getItemState(elementId)
            ?.getLong("currentItemSeekTime", -1) ?: -1
        if (savedPosition > -1) {
            player?.seekTo(savedPosition)
        }
    }

    override fun onSeekProcessed() {
        if (suppressSeekReset) {
            suppressSeekReset = false
        } else {
            // Any seek not preceded by a restore starts the countdown over from the full length.
            clipLength = 0.0 // reset countdown counter
            updateCountdownText()
        }
    }

    override fun attachPlayerView(playerView: StyledPlayerView?, exoPlayer: ExoPlayer?) {
        // Without a session view model, tracking counts as enabled, so playback starts by itself
        // and the controller is hidden.
        val enableTracking = callbacks?.getSessionViewModel()?.trackingEnabled ?: true
        exoPlayer?.playWhenReady = enableTracking
        if (enableTracking) {
            playerView?.hideController()
        }
        player?.let {
            val playerWrapper = CountdownPlayerWrapper(it, this)
            playerView?.setPlayer(playerWrapper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentState = callbacks?.getSessionViewModel()?.getItemState(elementId)
        if (currentState != null) {
            clipLength = currentState.getDouble("currentTime", 0.0) // restore the countdown
            // Stops the next onSeekProcessed from resetting the restored countdown.
            suppressSeekReset = true
            updateCountdownText()
        }
    }
    override fun onTimerUpdate() {
        if (!timerRunning) {
            return
        }
        // update your progress here
        clipLength += updateIntervalMs / 1000.0
        // Example with timerLength 30 and a 0.5 s interval: the tick that lifts the count from
        // 30.0 to 30.5 ends it. The end runs in a main-thread coroutine, so updateCountdownText
        // below first still sees 30.5.
        if (clipLength > clipOffset) {
            lifecycleScope.launch(Dispatchers.Main) {
                clipLength = 0.0
                try {
                    handler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                // send the OGActivity log
                val duration = arguments?.getDouble("timerLength") ?: 0.0
                val activityLog = OGActivityLog.duration(duration)
                activityLog.elementId = elementId
                callbacks?.let {
                    it.onActivitiesLoaded(listOf(activityLog))
                    it.next()
                }
            }
        }
        updateCountdownText()
    }

    override fun afterViewCreated() {
        val title = arguments?.getString("title")
        clipOffset = arguments?.getDouble("timerLength") ?: 0.0
        binding.subtitle = title
        updateCountdownText()
    }

    fun updateCountdownText() {
        // Remaining seconds, e.g. timerLength 30 with 25.5 elapsed leaves 4.5, whose integer part
        // 4 triggers the preview below.
        val countdown = clipOffset - clipLength

        binding.title = UnitConversionUtil.formatElapsedTime(countdown)

        // show the preview?
        if (countdown.toInt() <= 5 && !previewShown) {
            // Shown only when the isShowPreview argument is true; the fade transition starts
            // before the visibility change so the change animates.
            if (arguments?.getBoolean("isShowPreview") == true) {
                val thumbnailUrl = arguments?.getString("thumbnailUrlPreview");
                val title = arguments?.getString("titlePreview");
                val mBinding = getBinding()
                mBinding.previewView.showPreview(thumbnailUrl, title)
                TransitionManager.beginDelayedTransition(mBinding.previewView, Fade())
                mBinding.previewView.visibility = View.VISIBLE
                previewShown = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the receiver when the fragment is destroyed
        activity?.unregisterReceiver(sessionBackgroundReceiver)
    }

    companion object
}
