/*
 * Shows a treadmill run on a data-binding layout: control buttons, a countdown, an optional goal
 * progress bar and the elapsed time. BaseRunnerTracker works with it through the overrides here.
 * It receives the audio player binding and the countdown view, and it calls onPresenterUpdated
 * with each new RunTrackerPresenter. Each update switches the control panel between its two
 * children according to run state and refreshes goal progress and elapsed time. On Complete, it
 * navigates to the treadmill input screen with the presenter.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.AudioPlayerBinding
import app.databinding.RunTrackerTreadmillBinding
import app.ongo.clicklisteners.ActionClickListener
import app.ongo.clicklisteners.NavigationClickListener
import io.intercom.android.sdk.homescreen.CommunityQuickActionClickListener
import java.util.Locale
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.UnitConversionUtil

class RunTrackerTreadmillFragment: BaseRunnerTracker() {
    /**
     * Assigned in onCreateView. The overrides below read it, so they must not run before the view
     * is created.
     */
    lateinit var binding: RunTrackerTreadmillBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_run_tracker_treadmill, container, false
        )

        // Starts the readout at zero. onPresenterUpdated later writes the formatted secondsElapsed
        // into this same binding value.
        binding.distanceText = "00:00"

        binding.playButton.setOnClickListener(ActionClickListener(this, 7))
        binding.stopButton.setOnClickListener(CommunityQuickActionClickListener(this, 3))
        binding.pauseButton.setOnClickListener(NavigationClickListener(this, 5))

        return binding.root
    }

    override fun getBinding(): AudioPlayerBinding = binding.audioRunner
    override fun getCountdownText(): AppCompatTextView = binding.countdownText
    override fun showAudioPlayer() {
        binding.audioVisible = false
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("run-tracker-treadmill", null)
        getContext()?.let {
            e_2.g("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_CURRENT_RUN", it)
        }
    }

    override fun onCountdownFinished() {
       getContext()?.let{e_2.g("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RUNNING", it)}
    }

    override fun onPresenterUpdated(presenter: RunTrackerPresenter) {
        // Child 1 of controlsSwitcher is shown while Running, and child 0 for every state other
        // than Running and Complete. Each index is written only when it differs, so repeated
        // updates in the same state leave the switcher alone.
        when(presenter.runTrackerState) {
           RunTrackerState.Running -> {
               if(binding.controlsSwitcher.displayedChild != 1) {
                   binding.controlsSwitcher.displayedChild = 1
               }
           }
           RunTrackerState.Complete -> {
               val action = ActionRunTrackerTreadmillFragmentDirections.actionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(presenter)
               x.Y(findNavController(), action)
           }
           else -> {
               if(binding.controlsSwitcher.displayedChild != 0) {
                   binding.controlsSwitcher.displayedChild = 0
               }
           }
        }

        // A negative goalPercentage skips the goal block. The container is made visible and its
        // text is set only on the first qualifying update, while it is still GONE. Later updates
        // only move the progress.
        if(presenter.goalPercentage >= 0 && !hasAudio) {
            if(binding.audioRunnerContainer.visibility == View.GONE) {
                binding.audioRunnerContainer.visibility = View.VISIBLE
                binding.setTimeText(presenter.goalDescription.capitalize(Locale.getDefault()))
            }

            binding.setProgress(presenter.goalPercentage)
        }

        binding.setDistanceText(UnitConversionUtil.formatElapsedTime(presenter.secondsElapsed))
    }
}
