/*
 * Collects a treadmill run's distance and time by hand before the run summary. Each picker
 * callback stores its raw pair of values and converts it to meters or seconds. It then writes the
 * formatted result with a check mark into field1 or field2 and re-checks whether submit may be
 * enabled. The RunTrackerPresenter arrives through TreadmillInputFragmentArgs, and its elapsed
 * seconds prefill the time when they are positive.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.TwoFieldFormBinding
import app.ongo.clicklisteners.ClickActionListener
import app.ongo.clicklisteners.SubmitClickListener
import io.intercom.android.sdk.activities.a_2
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.view.PickerResultListener

class TreadmillInputFragment: Fragment(), PickerResultListener {
    private lateinit var binding: TwoFieldFormBinding
    val navArgs: TreadmillInputFragmentArgs by navArgs()
    /**
     * Pair(-1, -1) means nothing has been picked yet. Submit stays disabled while either input
     * still holds it.
     */
    var timeInput = Pair(-1, -1)
    var distanceInput = Pair(-1, -1)
    var timeSeconds: Double = -1.0
    var distanceMeters: Double = -1.0

    override fun onValuesPicked(value1: Int, value2: Int) {
        timeInput = Pair(value1, value2)
        updateConfirmButton()
        // The pair is read as minutes and seconds, so 12 and 30 give 750.0 seconds.
        timeSeconds = (value1*60 + value2).toDouble()
        val timeString = "${UnitConversionUtil.formatElapsedTime(timeSeconds)} \t\t\u2713"
        binding.field2.setText(timeString)
        binding.field2.setTextColor(requireContext().getColor(R.color.white))
    }

    override fun onValuesChanged(value1: Int, value2: Int) {
        distanceInput = Pair(value1, value2)
        updateConfirmButton()
        // value2 counts hundredths, so 5 and 25 give 5.25, which is 5250 meters in Metric. In
        // Imperial, 1 and 0 give about 1609.3 meters.
        val decimalPlace = value1 + (value2 / 100.0)
        distanceMeters = when(UnitConversionUtil.measurementSystem) {
            UnitMeasurementSystem.Metric -> decimalPlace * 1000
            UnitMeasurementSystem.Imperial -> decimalPlace / 0.0001893939393939394 / 3.28084 // convert miles to meters
        }
        val distanceString = "${UnitConversionUtil.formatDistance(distanceMeters, false)} \t\t\u2713"
        binding.field1.setText(distanceString)
        binding.field1.setTextColor(requireContext().getColor(R.color.white))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<TwoFieldFormBinding>(
            inflater, R.layout.fragment_run_treadmill_input, container, false
        )
        binding.apply {
            // The distance and time pickers open on the values picked so far; submit hands both
            // to the run tracker and goes on to the summary.
            field1.setOnClickListener(a_2(this@TreadmillInputFragment, 6))
            field1.showSoftInputOnFocus = false
            field2.setOnClickListener(ClickActionListener(this@TreadmillInputFragment, 8))
            field2.showSoftInputOnFocus = false
            submit.setOnClickListener(SubmitClickListener(this@TreadmillInputFragment, 7))
                // This runs after binding is assigned, which matters because onValuesPicked writes
                // to field2. For example, 754 elapsed seconds prefill as 12 minutes 34 seconds,
                // while zero leaves the time unpicked.
                val existingSeconds = navArgs.presenter.secondsElapsed.toInt()
                if(existingSeconds > 0) {
                    onValuesPicked(existingSeconds.div(60), existingSeconds % 60)
                }
        }

        return binding.root
    }

    private fun updateConfirmButton() {
        // Both pairs are compared by value, so submit turns on only once a time and a distance
        // have each been picked.
        binding.submit.isEnabled = timeInput != Pair(-1, -1) && distanceInput != Pair(-1, -1)
    }

    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("run-tracker-treadmill-input", null)
    }


}
