/*
 * Shows one strength exercise inside a session and records its reps, RPE (rated perceived
 * exertion) and weight inputs. afterViewCreated first reveals the containers for enabled capture
 * metrics and fills in their defaults. It then restores any values saved for this element in the
 * session view model. Finally it loads the newest local activity logs for the template in the
 * background and applies them on the main thread. Focus listeners route edits through updateInput,
 * and onSaveInstanceState writes the current values back to the view model keyed by elementId.
 */
package life.ongo.android.app.fragments.session.activity

import app.library.adapters.ActionClickListener
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.measurement.internal.w_2
import app.databinding.SessionDetailBinding
import app.di.AppComponent
import filters.DecimalInputFilter
import filters.RangeInputFilter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.session.sessionViewModel
import life.ongo.android.app.models.api.session.OGActivityMetric
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import api.models.ActivityLogGroup as OGActivityLogGroup
import app.ongo.clicklisteners.NavigationClickListener
import helpers.SearchUtil

class StrengthElementFragment : MediaElementFragment() {

    /**
     * Assigned only through setBinding's cast, so every method that touches binding needs
     * setBinding to have run first.
     */
    @get:JvmName("sessionDetailBinding") lateinit var binding: SessionDetailBinding

    override fun getBinding(): SessionDetailBinding = binding

    override fun setBinding(binding: ViewDataBinding) {
        this.binding = binding as SessionDetailBinding
    }

    override fun getPlayer(): ExoPlayer? = player

    @JvmField var player: ExoPlayer? = null

    /**
     * Current input values; null means the field has no value, and onSaveInstanceState treats it
     * the same as a non-positive number.
     */
    var rpeValue: Int? = null
    var repsValue: Int? = null
    var weightValue: Double? = null

    /**
     * Taken from captureMetrics defaults, and used both to reset a field and to decide whether a
     * restored value gets the highlight tint.
     */
    var defaultReps: Int? = null
    var defaultRpe: Int? = null

    lateinit var sessionDataRepository: SessionDataRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = OGApplication.component as AppComponent

        @Suppress("UNUSED_VARIABLE")
        val unused = component.fileManagerProvider.get()
        // The repository is set before super.onCreate, so it is ready before the base class
        // lifecycle runs.
        sessionDataRepository = component.sessionDataRepositoryProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Reads the companion-level system shared by every instance, then re-applies the label
        // colours and switch state for it.
        val app = measurementSystem
        if (app == UnitMeasurementSystem.Imperial) {
            measurementSystem = UnitMeasurementSystem.Imperial
            applyUnitLabels(UnitMeasurementSystem.Imperial)
        } else {
            measurementSystem = UnitMeasurementSystem.Metric
            applyUnitLabels(UnitMeasurementSystem.Metric)
        }

        binding.timeText.text = UnitConversionUtil.getWeightUnitName(app).uppercase(Locale.ROOT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only positive values are saved. For example, reps 12, RPE null and weight 0.0 produce a
        // bundle holding just repsInput=12.
        val reps = repsValue ?: -1
        val rpe = rpeValue ?: -1
        val weight = weightValue ?: -1.0

        val state = Bundle().apply {
            if (reps > 0) putInt("repsInput", reps)
            if (rpe > 0) putInt("rpeInput", rpe)
            if (weight > 0.0) putDouble("weightInput", weight)
        }

        val id = elementId
        // State goes to the session view model under elementId rather than into outState; an empty
        // bundle causes no call at all.
        if (id != null && !state.isEmpty) {
            callbacks?.sessionViewModel?.saveItemState(
                state,
                id
            )
        }

        super.onSaveInstanceState(outState)
    }

    override fun afterViewCreated() {

        val headerText = arguments?.getString("title")

        val weightUnitName = UnitConversionUtil.getWeightUnitName(measurementSystem).uppercase(Locale.ROOT)

        binding.headerText.text = headerText
        // Child 1 is the input view; toggleOverlay switches to child 0.
        binding.contentSwitcher.displayedChild = 1
        binding.timeText.text = weightUnitName

        // Controls
        binding.startButton.setOnClickListener(NavigationClickListener(this, 6))

        binding.stopButton.setOnClickListener(io.intercom.android.sdk.activities.a_2(this, 7))

        // Events
        binding.enableSwitch.setOnCheckedChangeListener(StrengthUnitToggleListener(this))
        binding.nameInput.onFocusChangeListener = StrengthRepsFocusListener(this, binding)
        // nameInput holds reps (1–999), noteInput holds RPE (1–10), and durationInput holds weight
        // (0.1–999.9 with decimal input).
        binding.nameInput.filters = arrayOf(RangeInputFilter(1.0, 999.0))
        binding.noteInput.onFocusChangeListener = StrengthRpeFocusListener(this, binding)
        binding.noteInput.filters = arrayOf(RangeInputFilter(1.0, 10.0))
        binding.durationInput.onFocusChangeListener =
            StrengthWeightFocusListener(this, binding)
        binding.durationInput.filters = arrayOf(
            RangeInputFilter(0.1, 999.9),
            DecimalInputFilter()
        )
        binding.headerContainer.setOnClickListener(ActionClickListener(this, 4))

        // Initialize input containers based on captureMetrics
        val metrics = arguments?.getParcelableArray("captureMetrics")
            ?.filterIsInstance<OGActivityMetric>()?.toTypedArray()
            ?: emptyArray()

        // Each enabled metric makes its container visible. A default is written into the field,
        // but only reps and RPE defaults are kept for later resets. Types not matched here show
        // nothing.
        for (metric in metrics) {
            if (metric.enabled) {
                val xmlTemplate = when (metric.type) {
                    "weight" -> Pair(binding.actionContainer, binding.durationInput)
                    "rpe" -> Pair(binding.footerContainer, binding.noteInput)
                    "repetitions" -> Pair(binding.controlsContainer, binding.nameInput)
                    else -> null
                }
                xmlTemplate?.first?.visibility = View.VISIBLE

                // A metric with no defaultValue still has its container shown, because visibility
                // was set above.
                val defaultValue = metric.defaultValue ?: continue
                if (metric.type == "repetitions") {
                    defaultReps = defaultValue
                } else if (metric.type == "rpe") {
                    defaultRpe = defaultValue
                }
                xmlTemplate?.second?.setText(defaultValue.toString())
            }
        }

        // Restore saved input state
        val restored = callbacks?.sessionViewModel?.getItemState(elementId)
        if (restored != null) {
            // Bundle.getInt and getDouble return 0 for absent keys, so values that were never
            // saved fail the > 0 checks and leave the field alone.
            val repsVal = restored.getInt("repsInput")
            val rpeVal = restored.getInt("rpeInput")
            val weightVal = restored.getDouble("weightInput")

            if (repsVal > 0) {
                repsValue = repsVal
                val default = defaultReps
                // The tint marks a value that differs from the default. With default 10, a
                // restored 10 is drawn black and a restored 12 gets the accent colour.
                val changed = default == null || repsVal != default
                binding.nameInput.setText(repsVal.toString())
                binding.nameInput.tintInputText(changed)
            }
            if (rpeVal > 0) {
                rpeValue = rpeVal
                val default = defaultRpe
                val changed = default == null || rpeVal != default
                binding.noteInput.setText(rpeVal.toString())
                binding.noteInput.tintInputText(changed)
            }
            if (weightVal > 0.0) {
                weightValue = weightVal
                val changed = weightVal > 0.0
                binding.durationInput.setText(weightVal.toString())
                binding.durationInput.tintInputText(changed)
            }
        } else {
            // With no saved state, values start from the defaults. Weight starts null even if a
            // default weight was written into its field.
            repsValue = defaultReps
            rpeValue = defaultRpe
            weightValue = null
        }

        // Resume
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs off the main thread and stops unless this element is being resumed and has a
            // non-blank processObjectId.
            if (arguments?.getBoolean("isResume") == false) return@launch

            val processObjectId = arguments?.getString("processObjectId", "")!!
            if (processObjectId.isBlank()) return@launch

            val sessionProgress =
                sessionDataRepository.getSessionProcessWithObjectId(processObjectId) ?: return@launch
            if (sessionProgress.isEmpty()) return@launch

            // Only the first stored progress entry supplies the session start time for the check
            // below.
            val sessionProgress2 = sessionProgress.first().sessionProgress

            val activityTemplateId = arguments?.getString("activityTemplateId", "")!!

            val activityLogGroup = getActivityLogGroup(activityTemplateId) ?: return@launch

            // Ignore activity logs if none were found
            if (activityLogGroup.activityLogs.isEmpty()) return@launch

            // Ignore activity logs that processed before the session
            if (activityLogGroup.activityLogs.first().createdAt.isBefore(sessionProgress2.createdAt)) return@launch

            // Views are updated on the main thread. Logs overwrite the values and text without
            // changing the tint, and a later log of the same type wins over an earlier one.
            withContext(Dispatchers.Main) {
                for (activityLog in activityLogGroup.activityLogs) {
                    when (activityLog.type) {
                        "weight" -> {
                            weightValue = activityLog.value.toDouble()
                            binding.durationInput.setText(weightValue.toString())
                        }

                        "repetitions" -> {
                            repsValue = activityLog.value.toInt()
                            binding.nameInput.setText(repsValue.toString())
                        }

                        "rpe" -> {
                            rpeValue = activityLog.value.toInt()
                            binding.noteInput.setText(rpeValue.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Waits for the first emission of the local history flow, takes the first element of its pair,
     * then the first group, or null if there is none. A null templateId throws.
     */
    private suspend fun getActivityLogGroup(templateId: String?): OGActivityLogGroup? =
        withContext(Dispatchers.IO) {
            sessionDataRepository.localActivityHistory(templateId!!).first().first.firstOrNull()
        }

    override fun onTimerUpdate() {}

    // Actions 0-2 reset reps, RPE and weight to their defaults; 3-5 take them from the typed text
    fun updateInput(editText: EditText, action: Int) {
        // Actions 3–5 parse the typed text, so unparsable or empty text becomes null. Weight text
        // is shown only when positive: typing "0" stores 0.0 but clears the field. Only typed
        // actions get the tint; resets are drawn black.
        val input = editText.text.toString()
        when (action) {
            0 -> repsValue = defaultReps
            1 -> rpeValue = defaultRpe
            2 -> weightValue = null
            3 -> repsValue = input.toIntOrNull()
            4 -> rpeValue = input.toIntOrNull()
            5 -> weightValue = input.toDoubleOrNull()
        }
        val displayText: String? = when (action) {
            0, 3 -> w_2.R(repsValue)
            1, 4 -> w_2.R(rpeValue)
            2, 5 -> {
                val weight = weightValue
                if ((weight ?: 0.0) > 0.0) weight.toString() else null
            }
            else -> null
        }
        // A null displayText clears the field.
        editText.setText(displayText)
        editText.tintInputText(action == 3 || action == 4 || action == 5)
    }

    /**
     * Tints the field's background with the accent colour or black. It does nothing while the
     * fragment has no context.
     */
    fun EditText.tintInputText(shouldTint: Boolean) {
        val fragmentContext = this@StrengthElementFragment.context
        val colorValue =
            if (shouldTint) fragmentContext?.getColor(R.color.colorPrimaryAccent) else fragmentContext?.getColor(
                R.color.black
            )
        if (colorValue != null) {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(colorValue)
            )
        }
    }

    /**
     * Returns the switcher to the input view and drops focus from whichever of the three fields
     * holds it.
     */
    fun clearInputFocus() {
        SearchUtil.hideKeyboard(this)
        binding.contentSwitcher.displayedChild = 1
        with(binding.nameInput) { if (isFocused) clearFocus() }
        with(binding.noteInput) { if (isFocused) clearFocus() }
        with(binding.durationInput) { if (isFocused) clearFocus() }
    }

    fun toggleOverlay(show: Boolean, showControls: Boolean) {
        if (show) {
            binding.contentSwitcher.displayedChild = 0
            // INVISIBLE keeps the options' layout space, unlike GONE.
            binding.optionsContainer.visibility = if (showControls) View.VISIBLE else View.INVISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            // Hiding only removes the divider; the switcher and options stay as they were.
            binding.divider.visibility = View.GONE
        }
    }

    fun applyUnitLabels(system: UnitMeasurementSystem) {
        // Returns early when the fragment has no context, leaving labels unchanged.
        val context = context ?: return
        val activeColor = context.getColor(R.color.weight_selector_active_unit)
        val inactiveColor = context.getColor(R.color.weight_selector_inactive_unit)

        val imperialColor = when (system) {
            UnitMeasurementSystem.Imperial -> activeColor
            UnitMeasurementSystem.Metric -> inactiveColor
        }

        val metricColor = when (system) {
            UnitMeasurementSystem.Imperial -> inactiveColor
            UnitMeasurementSystem.Metric -> activeColor
        }

        val unitLabel = getString(
            when (system) {
                UnitMeasurementSystem.Imperial -> R.string.session_strength_lbs
                UnitMeasurementSystem.Metric -> R.string.session_strength_kg
            }
        )

        val isChecked = when (system) {
            UnitMeasurementSystem.Imperial -> true
            UnitMeasurementSystem.Metric -> false
        }

        // statusText is the metric label and summaryText the imperial one. The active system's
        // label gets the active colour, and a checked switch means imperial.
        binding.statusText.setTextColor(metricColor)
        binding.summaryText.setTextColor(imperialColor)
        binding.timeText.text = unitLabel.uppercase(Locale.ROOT)
        binding.enableSwitch.isChecked = isChecked
    }

    companion object {
        /**
         * Shared by all instances and initialised from UnitConversionUtil.measurementSystem when
         * the companion is first loaded.
         */
        var measurementSystem: UnitMeasurementSystem = UnitConversionUtil.measurementSystem
    }
}
