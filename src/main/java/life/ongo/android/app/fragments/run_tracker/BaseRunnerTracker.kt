/*
 * Shared base for run tracker screens, mirroring a running session's state, which arrives through
 * broadcasts, into an audio player UI. onViewCreated styles the seek bar thumb and reads session
 * metadata from the host activity's intent. It then sets up an optional start countdown and audio
 * controls, and wires the seek bar to broadcast user seeks. Audio and presenter receivers are
 * registered in onResume and unregistered in onPause, so updates reach the screen only while it is
 * resumed. Subclasses supply the binding, the countdown view and the reaction to presenter
 * updates.
 */
package life.ongo.android.app.fragments.run_tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.l1_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import app.databinding.AudioPlayerBinding
import java.lang.ref.WeakReference
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.account_setup.ClickDispatcher
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.utils.TextCountdown
import life.ongo.android.app.utils.UnitConversionUtil
import app.ui.SnackbarHelper

abstract class BaseRunnerTracker : Fragment() {

  /**
   * Created on the first seek update and then reused, so removeCallbacks can cancel the pending
   * posting of the same object before it is posted again.
   */
  protected var seekHideTask: l1_2? = null

  protected var countdown: TextCountdown? = null

  /**
   * True only when the metadata has a non-empty audio URL; stays false when no metadata arrived.
   */
  protected var hasAudio = false

  abstract fun getBinding(): AudioPlayerBinding

  abstract fun getCountdownText(): AppCompatTextView

  abstract fun onCountdownFinished()

  /**
   * Read from the host activity's intent in onViewCreated and written back to that intent in
   * onSaveInstanceState.
   */
  private var sessionMetaData: RunTrackerTrackSessionMetaData? = null

  /**
   * Applies each audio update broadcast to the player controls; an intent without an "audio" extra
   * is ignored.
   */
  private val audioReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val audioGuideRunner =
        intent.getParcelableExtra<AudioGuideRunner>("audio")
          ?: return

      // The play/pause icon changes only when isPlaying is known; a null leaves the current icon
      // in place.
      audioGuideRunner.isPlaying?.let { isPlaying ->
        val drawableResId =
          if (isPlaying) R.drawable.exo_controls_pause else R.drawable.exo_controls_play
        getBinding().nextButton.setImageDrawable(
          ContextCompat.getDrawable(requireContext(), drawableResId)
        )
      }

      // A missing total or current falls back to 0. For example, a total of 180000 and a current
      // of 45000 give a max of 180000 and a progress of 45000, a quarter of the bar.
      getBinding().seekBar.max = audioGuideRunner.total?.toInt() ?: DEFAULT_VALUE

      getBinding().seekBar.progress = audioGuideRunner.current?.toInt() ?: DEFAULT_VALUE

      // The seek container and time labels are updated only for updates flagged as seeks.
      if (audioGuideRunner.isSeek == true) {
        val seekContainer = getBinding().seekContainer
        seekContainer.visibility = View.VISIBLE

        if (seekHideTask == null) {
          seekHideTask = l1_2(
            this@BaseRunnerTracker, 6
          )
        }

        // Removing before posting keeps a single pending posting, so rapid seek updates restart
        // the 2 second delay instead of stacking up.
        seekContainer.removeCallbacks(seekHideTask)

        seekHideTask?.let {
          seekContainer.postDelayed(it, 2000L)
        }

        // Both labels format millisecond values with formatDurationMillis, and a missing value
        // counts as 0.
        getBinding().elapsedTimeText.text =
          UnitConversionUtil.formatDurationMillis(
            audioGuideRunner.current ?: DEFAULT_VALUE.toLong()
          )

        getBinding().remainingTimeText.text =
          UnitConversionUtil.formatDurationMillis(
            audioGuideRunner.total ?: DEFAULT_VALUE.toLong()
          )
      }
    }
  }

  /**
   * Forwards each presenter update broadcast to the subclass through onPresenterUpdated; an intent
   * without a "presenter" extra is dropped.
   */
  private val presenterReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val presenter =
        intent.getParcelableExtra<RunTrackerPresenter>("presenter")
          ?: return

      onPresenterUpdated(presenter)
    }
  }

  abstract fun onPresenterUpdated(presenter: RunTrackerPresenter)

  abstract fun showAudioPlayer()

  /**
   * Cancels any running countdown timer and drops the reference before the fragment is destroyed.
   */
  override fun onDestroy() {
    countdown?.let { countdown ->
      countdown.timer?.cancel()
      countdown.timer = null
    }
    super.onDestroy()
  }

  /**
   * @Output
   * [sessionMetaData] - Only available if passed along [Intent]
   * [hasAudio]        - Indicates whether the Run has Audio or not if Success was parsing intent
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val userSeek = getBinding().seekBar
        // Define the GradientDrawable for the thumb
    val thumbDrawable = GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      val size = requireContext().resources.getDimension(R.dimen.seek_bar_thumb_size).toInt()
      setSize(size, size) // Set size of the thumb
      cornerRadii = floatArrayOf(
        8f, 8f, // Top-left
        8f, 8f, // Top-right
        0f, 0f, // Bottom-right
        0f, 0f  // Bottom-left
      ) // Rounded corners
      setColor(ContextCompat.getColor(requireContext(), R.color.seek_bar_progress)) // Set default color
      // The stroke is a quarter of the thumb size in the progress color at alpha 50 of 255; for
      // example, a 24 px thumb gets a 6 px stroke.
      setStroke(
        size / 4, ColorUtils.setAlphaComponent(
          ContextCompat.getColor(
            requireContext(),
            R.color.seek_bar_progress
          ), 50
        )
      )
    }

    userSeek.setThumb(thumbDrawable)

    // Metadata exists only when the activity's intent carries a "metaData" extra; without it, no
    // countdown or audio controls are set up.
    sessionMetaData = activity?.intent?.extras?.getParcelable(
      "metaData"
    )

    sessionMetaData?.let { metaData ->
      if (metaData.isCountDown) {
        // The countdown view is held through a WeakReference, so the TextCountdown does not keep
        // that view alive.
        countdown = TextCountdown(
          WeakReference(getCountdownText())
        ) { onCountdownFinished() }
      } else {
        context?.let {
          androidx.recyclerview.widget.e_2.g(
            "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RESTATE",
            it
          )
        }
      }

      hasAudio = !metaData.audioUrl.isNullOrEmpty()

      if (!metaData.audioUrl.isNullOrEmpty()) {
        getBinding().playbackControls.visibility = View.VISIBLE

        Glide.with(requireContext())
          .load(metaData.audioImage ?: "")
          .placeholder(R.color.ogGray3)
          .apply(RequestOptions().transform(CenterCrop()))
          .into(getBinding().playButton)

        getBinding().trackSubtitleText.text = metaData.audioTitle
        getBinding().trackTitleText.text = metaData.audioSubtitle

        // Runs only for sessions with audio, and only after the controls have been filled in.
        showAudioPlayer()

      }
    }

    getBinding().nextButton.setOnClickListener(
      ClickDispatcher(
        this, 3
      )
    )

    getBinding().seekBar.setOnSeekBarChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
          seekBar: SeekBar?,
          progress: Int,
          fromUser: Boolean
        ) {
          // Progress set by audioReceiver also triggers this callback, so only user drags are
          // broadcast; otherwise every audio update would echo back as a seek.
          if (fromUser) {
            val seekIntent =
              Intent("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SEEK_AUDIO")
            // Progress is sent unchanged, in the same units as the current value that set the bar.
            seekIntent.putExtra(
              "seekAudioArgKey",
              progress
            )
            context?.sendBroadcast(seekIntent)
          }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
      })
  }

  override fun onResume() {
    super.onResume()
    (activity as? RunTrackerActivity)
      ?.apply {
        SnackbarHelper.setColoredTitle(
          this,
          requireContext(),
          R.string.run_tracker_title
        )
      }
    // onPause unregisters both receivers, so every resume must register them again; unregistering
    // a receiver that is not registered throws IllegalArgumentException.
    registerReceivers()
  }

  /**
   * An override must still register both receivers, because unregisterReceivers removes both of
   * them.
   */
  open fun registerReceivers() {
    IntentFilter().apply {
      addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_AUDIO_UPDATE")
    }.also {
      context?.registerReceiver(audioReceiver, it)
    }

    IntentFilter().apply {
      addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_PRESENTER_UPDATE")
    }.also {
      context?.registerReceiver(presenterReceiver, it)
    }

    context?.let {
      androidx.recyclerview.widget.e_2.g(
        "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.AUDIO_RESUME_STATE",
        it
      )
    }
  }

  override fun onPause() {
    super.onPause()
    unregisterReceivers()
  }

  open fun unregisterReceivers() {
    context?.unregisterReceiver(audioReceiver)
    context?.unregisterReceiver(presenterReceiver)
  }

  /**
   * Clearing isCountDown before writing the metadata back means a later onViewCreated that reads
   * this intent takes the non-countdown branch.
   */
  override fun onSaveInstanceState(outState: Bundle) {

    sessionMetaData?.let {
      it.isCountDown = false
    }

    activity?.intent?.putExtra(
      "metaData",
      sessionMetaData
    )
    super.onSaveInstanceState(outState)
  }

  companion object {
    /**
     * Fallback for missing seek bar and time values; it formats as a zero duration.
     */
    const val DEFAULT_VALUE = 0
  }
}
