/*
 * Shows a bottom sheet with two cards: the top one leads to leaving the program, and the footer
 * one, visible only once the program has started, leads to restarting it. Either tap dismisses the
 * sheet, stores the choice in viewModel.isFavorite and opens ProgramResetDialogFragment with this
 * sheet's listener. viewModel.isEnrolled is true from onCreateView until onDismiss. The sheet, its
 * cards and its divider get rounded backgrounds, and its texts get whichever of white or gray
 * contrasts more with the card color.
 */
package life.ongo.android.app.fragments.library

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil

import com.google.android.gms.measurement.internal.w_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.InfoCardBinding as FragmentProgramResetOptionBinding
import app.di.AppComponent

import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.DordaToViewModel
import life.ongo.android.app.fragments.library.LibraryResetListener as ProgramResetListener

/**
 * Bottom sheet offering restart or leave. Either choice closes it and opens
 * ProgramResetDialogFragment in that mode. The system recreates it without a listener.
 */
class ProgramResetOptionFragment(var listener: ProgramResetListener? = null) : BottomSheetDialogFragment() {

    lateinit var binding: FragmentProgramResetOptionBinding
    lateinit var viewModel: DordaToViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.getComponent() as AppComponent).dordaToViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_reset_option, container, false)

        // The footer passes true for restart mode and the top card passes false for leave mode;
        // the dialog reads this value back as isFavorite.
        binding.footerContainer.setOnClickListener { showResetDialog(true) }
        binding.topContainer.setOnClickListener { showResetDialog(false) }
        // While the program is not started, the restart card is hidden and the top card gets the
        // larger margin; once it has started, the footer shows and the smaller margin applies.
        viewModel.isNotStarted.observe(viewLifecycleOwner) { isNotStarted ->
            binding.footerContainer.visibility = if (!isNotStarted) View.VISIBLE else View.GONE

            // Dynamically adjust margin of top container
            val marginId = if (isNotStarted) R.dimen.program_reset_mode_margin else R.dimen.program_reset_mode_small_margin
            val margin = binding.root.context.resources.getDimensionPixelSize(marginId)
            (binding.topContainer.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = margin
            }
        }

        // Set to true here and back to false in onDismiss, so it stays true while the sheet is
        // open.
        viewModel.isEnrolled = true

        val androidContext = binding.root.context
        // Despite its name, resources holds the view's Context, which is what
        // ContextCompat.getColor below takes.
        val resources = androidContext
        val lightBackground = resources.getColor(R.color.og_background_elevation_1)
        val cardBackground = resources.getColor(R.color.og_background_elevation_3)
        // Make bottom corner radii = 0.0f
        val boxRadii = w_2.k(16.0f, resources)
        // There are eight values, two per corner; the first four get boxRadii and the last four
        // get 0.0f.
        val cardRadii = floatArrayOf(boxRadii, boxRadii, boxRadii, boxRadii, 0.0f, 0.0f, 0.0f, 0.0f)
        val dividerRadius = k_2.m(100.0f, resources)
        val cardRadius = k_2.m(8.0f, resources)

        // Use whichever of white and gray contrasts more with the card background
        var highContrastTextColor = ContextCompat.getColor(resources, R.color.white)
        val grayTextColor = ContextCompat.getColor(resources, R.color.ogGray6)
        if (ColorUtils.calculateContrast(highContrastTextColor, cardBackground) <
            ColorUtils.calculateContrast(grayTextColor, cardBackground)) {
            highContrastTextColor = grayTextColor
        }

        val rootBackground = GradientDrawable()
        k_2.l(rootBackground, lightBackground, cardRadii)
        binding.root.background = rootBackground
        val dividerBackground = GradientDrawable()
        k_2.l(dividerBackground, cardBackground, dividerRadius)
        binding.divider.background = dividerBackground
        val topContainerBackground = GradientDrawable()
        k_2.l(topContainerBackground, cardBackground, cardRadius)
        binding.topContainer.background = topContainerBackground
        val restartModeBackground = GradientDrawable()
        k_2.l(restartModeBackground, cardBackground, cardRadius)
        binding.footerContainer.background = restartModeBackground

        // All four texts share the one color picked above from the card background.
        binding.rightText.setTextColor(highContrastTextColor)
        binding.leftText.setTextColor(highContrastTextColor)
        binding.bodyText.setTextColor(highContrastTextColor)
        binding.headerText.setTextColor(highContrastTextColor)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with onCreateView setting isEnrolled to true, so every dismissal resets it.
        viewModel.isEnrolled = false
    }

    fun showResetDialog(isFavorite: Boolean) {
        // Closes the sheet first; the reset dialog is shown through the activity's fragment
        // manager, so it does not rely on this sheet staying attached.
        dialog?.dismiss()

        // Must be set before show, since the dialog reads isFavorite once in its onCreateView.
        viewModel.isFavorite = isFavorite
        ProgramResetDialogFragment(listener).show(
            requireActivity().supportFragmentManager,
            "Program Reset Dialog"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, which builds the dialog with the theme
        // set at that point.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setDimAmount(0.05f)

        return dialog
    }

    companion object
}
