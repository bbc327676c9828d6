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
import app.ui.SnackbarHelper
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem

/**
 * Lets the user choose between following a plan and starting a run straight on the map.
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
        binding.title = when(measurementSystem) {
            UnitMeasurementSystem.Metric -> "Kilometers"
            UnitMeasurementSystem.Imperial -> "Miles"
        }

        binding.detailView.setOnClickListener {
            x.Y(
                findNavController(),
                RunTrackerChooseModeFragmentDirections.actionRunTrackerChooseModeFragmentToRunTrackerChoosePlanFragment()
            )
        }

        // The title row skips plan selection and opens the map directly.
        binding.titleView.setOnClickListener {
            x.Y(
                findNavController(),
                RunTrackerChooseModeFragmentDirections.actionRunTrackerChooseModeFragmentToRunTrackerMapFragment()
            )
        }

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
