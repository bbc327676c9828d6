package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.TwoLineTextBinding
import app.ongo.clicklisteners.ToggleClickListener
import app.ui.SnackbarHelper
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import ui.listeners.FragmentClickListener

/**
 * Lets the user choose between a treadmill run and an outdoor run on the map.
 */
class RunTrackerChooseModeFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TwoLineTextBinding>(
            inflater,
            R.layout.fragment_run_tracker_choose_mode,
            container,
            false
        )

        val measurementSystem = UnitConversionUtil.measurementSystem

        // Read once when the view is created, so a unit change shows only after the view is
        // rebuilt.
        binding.setTitle(when(measurementSystem) {
            UnitMeasurementSystem.Metric -> "Kilometers"
            UnitMeasurementSystem.Imperial -> "Miles"
        })

        // The treadmill row sets the treadmill run type and opens the treadmill screen.
        binding.detailView.setOnClickListener(FragmentClickListener(this, 6))

        // The outdoor row sets the running run type and opens the map.
        binding.titleView.setOnClickListener(ToggleClickListener(this, 5))

        (activity as? RunTrackerActivity)?.let {
            // Only a RunTrackerActivity host gets the coloured title. Any other host leaves its
            // title alone.
            SnackbarHelper.setColoredTitle(it, requireContext(), R.string.run_tracker_title)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("run-tracker-choose-mode", null)
    }
}
