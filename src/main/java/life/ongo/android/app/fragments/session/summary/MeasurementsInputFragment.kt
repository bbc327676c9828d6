/*
 * Shows a dialog for entering one health measurement. It takes its view models from the
 * application component and reads the measurement type, an optional health data id and a mode from
 * the navigation arguments. A background coroutine collects the measurement type, and each
 * non-null emission is applied on the main thread: it labels the imperial/metric toggle,
 * highlights the active system, wires the switch and save listeners, and in update mode prefills
 * the stored value formatted by unit class. onResume then widens the dialog window to the screen
 * width.
 */
package life.ongo.android.app.fragments.session.summary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import app.databinding.SettingsFormBinding as DialogMeasurementInputBinding

import app.di.AppComponent

import units.UnitFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.viewmodels.MeasurementsInputViewModel
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

class MeasurementsInputFragment : DialogFragment() {
    lateinit var measurementsViewModel: MeasurementsInputViewModel
    lateinit var sessionSummaryViewModel: SessionSummaryViewModel
    lateinit var binding: DialogMeasurementInputBinding
    /**
     * Resolved lazily from the fragment's arguments on first access.
     */
    val args by navArgs<MeasurementsInputFragmentArgs>()
    private val unitFormatter = UnitFormatter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An unchecked cast: any other component type fails here with ClassCastException.
        val component = OGApplication.getComponent() as AppComponent
        this.measurementsViewModel = component.measurementsInputViewModelProvider.get()
        this.sessionSummaryViewModel = component.sessionSummaryProvider.get()
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_measurement_input,
            container,
            false
        )

        // The close button only dismisses, so nothing typed is saved.
        this.binding.button.setOnClickListener {
            this.dismiss()
        }

        // The health data is requested before collection starts because the update-mode branch
        // inside the collector reads healthData.
        this.lifecycleScope.launch(Dispatchers.IO) {
            // Without a measurement id the coroutine ends, and this code never makes the buttons
            // or the input row visible.
            val measurementType = this@MeasurementsInputFragment.args.measurementId ?: return@launch
            val healthDataId = this@MeasurementsInputFragment.args.healthDataId
            if (healthDataId != null) {
                this@MeasurementsInputFragment.measurementsViewModel.loadHealthData(healthDataId)
            }
            // Each emission re-applies the whole UI and replaces the listeners. Null emissions are
            // skipped.
            this@MeasurementsInputFragment.measurementsViewModel.loadMeasurementType(measurementType).collect { measurement ->
                if (measurement == null) return@collect
                // Views are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    this@MeasurementsInputFragment.binding.label.setText(measurement.name)
                    this@MeasurementsInputFragment.binding.label.setVisibility(View.VISIBLE)

                    val grey = ContextCompat.getColor(this@MeasurementsInputFragment.requireContext(), R.color.black_25a)
                    val black = ContextCompat.getColor(this@MeasurementsInputFragment.requireContext(), R.color.black)
                    val isImperial = UnitConversionUtil.measurementSystem == UnitMeasurementSystem.Imperial

                    // For example, in Imperial mode the imperial label is black, the metric label
                    // is grey and the switch is checked. In any other system the colours are
                    // swapped and the switch is unchecked.
                    val imperialColor = if (isImperial) black else grey
                    val metricColor = if (isImperial) grey else black

                    this@MeasurementsInputFragment.binding.primary.setText(measurement.uiHints?.imperial?.label)
                    this@MeasurementsInputFragment.binding.primary.setTextColor(imperialColor)

                    this@MeasurementsInputFragment.binding.secondary.setText(measurement.uiHints?.metric?.label)
                    this@MeasurementsInputFragment.binding.secondary.setTextColor(metricColor)

                    this@MeasurementsInputFragment.binding.switchNotification.setChecked(isImperial)
                    // The listener gets both colours and the fragment, so it can recolour the
                    // labels when toggled.
                    this@MeasurementsInputFragment.binding.switchNotification.setOnCheckedChangeListener(UnitSwitchListener(black, grey, this@MeasurementsInputFragment))

                    // Only the exact strings "length" and "mass" select a formatter. Any other
                    // unit class prefills an empty string.
                    val isLength = measurement.unitClass == "length"
                    val isWeight = measurement.unitClass == "mass"

                    // The save listener is given the measurement and its unit-class flags.
                    this@MeasurementsInputFragment.binding.buttonPrimary.setOnClickListener(MeasurementSaveClickListener(this@MeasurementsInputFragment, isLength, isWeight, measurement))

                    // In any mode other than "update", the field is left as the layout defines it.
                    if (this@MeasurementsInputFragment.args.mode == "update") {
                        val healthDataValue = this@MeasurementsInputFragment.measurementsViewModel.healthData?.value
                        if (healthDataValue != null) {
                            val formattedValue = if (isLength) {
                                this@MeasurementsInputFragment.unitFormatter.formatLength(healthDataValue)
                            } else if (isWeight) {
                                this@MeasurementsInputFragment.unitFormatter.formatMass(healthDataValue)
                            } else ""
                            this@MeasurementsInputFragment.binding.editText.setText(formattedValue)
                        }
                    }

                    // The controls appear only after the first non-null measurement has been
                    // applied.
                    this@MeasurementsInputFragment.binding.button.setVisibility(View.VISIBLE)
                    this@MeasurementsInputFragment.binding.linearLayout.setVisibility(View.VISIBLE)
                    this@MeasurementsInputFragment.binding.buttonPrimary.setVisibility(View.VISIBLE)
                }
            }
        }

        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        // Stretch the dialog to the full screen width, height wraps its content
        val width = this.getResources().getDisplayMetrics().widthPixels
        // If the dialog or its window is missing, the window keeps its default size.
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                window.setLayout(width, -2)
            }
        }
    }
}
