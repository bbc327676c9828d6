/*
 * Shows a confirmation dialog that either restarts or leaves the current program, with
 * viewModel.isFavorite picking the mode, the button texts and the snackbar message. Confirming
 * applies the reset to the view model's presenter at once and shows an undo snackbar. It also
 * schedules a TimerTask five seconds out that commits through restartProgram or leaveProgram
 * unless undo was tapped. The undo action restores progress from the view model's stored session
 * data. While the task waits, it is handed to listener through setPendingResetTask, and both undo
 * and the timer clear it with null.
 */
package life.ongo.android.app.fragments.library

import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import java.util.Timer
import java.util.TimerTask

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.PinReplacementContentBindingBase as DialogProgramResetBinding
import app.di.AppComponent
import livedata.setValueIfMutable
import app.ui.SnackbarHelper

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.viewmodels.DordaToViewModel
import life.ongo.android.app.fragments.library.LibraryResetListener as ProgramResetListener

/**
 * Confirms a restart or a leave of the current program, chosen by viewModel.isFavorite. While undo
 * is possible, the committing task is handed to listener. The no-argument form is the one the
 * system recreates the dialog with (after a rotation); it has no listener, and the task still
 * commits when its timer fires.
 */
class ProgramResetDialogFragment(val listener: ProgramResetListener? = null) : DialogFragment() {

    /**
     * Fetched from the app component in onCreateView, so it must not be touched before the view
     * exists; showToastSnackBar and its timer task depend on it.
     */
    lateinit var viewModel: DordaToViewModel
    lateinit var binding: DialogProgramResetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.getComponent() as AppComponent).dordaToViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_program_reset, container, false)

        // Read once here, so the mode chosen now fixes both click handlers below; a later change
        // to isFavorite does not affect an open dialog.
        val isActiveProgram = viewModel.isFavorite

        val themedContext = binding.root.context
        val cardBackgroundColor = themedContext.getColor(R.color.og_background_elevation_3)
        val cardRadius = k_2.m(8.0f, themedContext)
        dialog?.window?.run {
            val background = GradientDrawable()
            k_2.l(background, cardBackgroundColor, cardRadius)
            setBackgroundDrawable(background)
        }

        val notStartedProgramTextColor = themedContext.getColor(R.color.og_text_dark_on_light)
        val dispatcher = viewModel.presenterLiveData.value
        // A dialog that the system recreated (after a rotation) comes back before the program
        // reloads, so its message goes without the title.
        val programTitle =  dispatcher?.programTrack?.title.orEmpty()

        // Use whichever of white and gray contrasts more with the card background
        var highContrastTextColor = ContextCompat.getColor(themedContext, R.color.white)
        val grayTextColor = ContextCompat.getColor(themedContext, R.color.ogGray6)
        if (ColorUtils.calculateContrast(highContrastTextColor, cardBackgroundColor) <
            ColorUtils.calculateContrast(grayTextColor, cardBackgroundColor)) {
            highContrastTextColor = grayTextColor
        }
        binding.titleText.setTextColor(highContrastTextColor)
        binding.subtitleText.setTextColor(highContrastTextColor)

        // In restart mode the primary button confirms and the secondary one cancels; in leave mode
        // the order is swapped, with cancel as primary and program_reset_leave as secondary.
        val message = if(isActiveProgram) {
            setButtonTexts(R.string.program_reset_restart_dialog_title, R.string.program_reset_restart_dialog_sub_title,
                R.string.program_reset_restart_dialog_title, R.string.cancel)

            SpannableStringBuilder("").apply {
                // The builder is empty here, so both spans start at 0 and cover only the title: a
                // 4-character title gives spans from 0 to 4.
                val colorStart = length
                val boldStart = length

                append(programTitle)
                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at the span's end from taking the
                // bold and color, so the restart message after the title stays plain.
                setSpan(StyleSpan(Typeface.BOLD), boldStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(notStartedProgramTextColor), colorStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                append(getString(R.string.program_reset_restart_snackbar_message))
            }
        }
        else {
            setButtonTexts(R.string.program_reset_leave_dialog_title, R.string.program_reset_leave_dialog_sub_title,
                R.string.cancel, R.string.program_reset_leave)

            SpannableStringBuilder(getString(R.string.program_reset_leave_snackbar_message)).apply {
                // Here length is that of the leave message, so the spans start after it: a
                // 20-character message and a 4-character title give spans from 20 to 24.
                val colorStart = length
                val boldStart = length

                append(programTitle)
                setSpan(StyleSpan(Typeface.BOLD), boldStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(notStartedProgramTextColor), colorStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Only restart mode acts on the primary button; in leave mode the primary button is cancel
        // and just dismisses.
        binding.primaryButton.setOnClickListener {
            if (isActiveProgram) showToastSnackBar(message, true)
            dismiss()
        }
        // The icon closes the dialog without any reset in either mode.
        binding.icon.setOnClickListener { dismiss() }
        binding.secondaryButton.setOnClickListener {
            if (!isActiveProgram) showToastSnackBar(message, false)
            dismiss()
        }

        return binding.root
    }

    /**
     * isUndoClicked is captured by both the undo lambda and the timer task, and it is the only
     * link between them: undo sets it, and the task checks it before committing.
     */
    fun showToastSnackBar(message: SpannableStringBuilder, isRestart: Boolean) {
        var isUndoClicked = false

        // Optimistic state update

        val presenter = viewModel.presenterLiveData.value
        // The presenter is changed in place and then set again on the LiveData so observers see
        // the cleared progress; with no presenter loaded, only isNotStarted and isPreviewReady
        // change.
        presenter?.apply {
            completedIds = listOf()
            sessionIndex = 0
            // Restart passes true into CTAState; leave uses its no-argument form.
            ctaState = if (isRestart) DordaToPresenter.CTAState(true) else DordaToPresenter.CTAState()
        }
        viewModel.isNotStarted.setValueIfMutable(true)
        viewModel.presenterLiveData.setValueIfMutable(presenter)
        viewModel.isPreviewReady = true

        // A snackbar is shown only when the host is an OGActivity; otherwise snackbar is null,
        // there is no undo, and the timer still commits.
        val snackbar = (activity as? OGActivity)?.let {
            SnackbarHelper.showSnackbar(
                activity = it,
                viewId = R.id.ogActivityTop,
                message = SpannableString(message),
                icon = SnackbarIcon.CHECK,
                actionText = getString(R.string.undo),
                duration = 5000
            ) {
                // The timer still fires after this and still dismisses the snackbar; the flag only
                // makes it skip restartProgram or leaveProgram.
                isUndoClicked = true

                val undoPresenter = viewModel.presenterLiveData.value
                undoPresenter?.apply {
                    // The optimistic update left completedSessions, currentSessionIndex and
                    // previewState untouched, so they still hold the pre-reset state; a null index
                    // falls back to 0.
                    completedIds = viewModel.completedSessions
                    sessionIndex = viewModel.currentSessionIndex ?: 0
                    ctaState = viewModel.previewState
                }

                // The double negation reduces to completedSessions.isNullOrEmpty(), so
                // isNotStarted becomes true only when there are no completed sessions.
                viewModel.isNotStarted.setValueIfMutable(!viewModel.completedSessions.isNullOrEmpty().not())
                viewModel.presenterLiveData.setValueIfMutable(undoPresenter)
                viewModel.isPreviewReady = false
                // Clears the listener's pending task right away, although the timer keeps running
                // until its delay ends.
                listener?.setPendingResetTask(null)
            }
        }
        // Runs on the Timer's background thread after 5000 ms, the same span as the snackbar
        // duration.
        val task = object : TimerTask() {
            override fun run() {
                snackbar?.dismiss()
                if (!isUndoClicked) {
                    if (isRestart) viewModel.restartProgram()
                    else viewModel.leaveProgram()
                }
                // Both outcomes, commit or undo, end with isPreviewReady false and no pending task
                // at the listener.
                viewModel.isPreviewReady = false
                listener?.setPendingResetTask(null)
            }
        }
        // A new Timer is created for each confirmation, and the task always runs; only
        // isUndoClicked stops the commit.
        Timer().schedule(task, 5000)
        // The task goes to the listener only when a snackbar was shown, which are the only cases
        // where undo is possible.
        if (snackbar != null) {
            listener?.setPendingResetTask(task)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.05f)
        return dialog
    }

    /**
     * Takes string resource IDs and writes through binding, so it can run only after the inflate
     * in onCreateView.
     */
    fun setButtonTexts(title: Int, subTitle: Int, primaryButton: Int, secondaryButton: Int) {
        binding.titleText.setText(title)
        binding.subtitleText.setText(subTitle)
        binding.primaryButton.setText(primaryButton)
        binding.secondaryButton.setText(secondaryButton)
    }

    companion object
}
