/*
 * Bottom-sheet dialog for choosing why community content is reported. Four observable flags,
 * exposed to the layout through binding.fragment, record which option is checked. Tapping an
 * option clears all four flags and sets one. The report button closes the dialog and then hands
 * the chosen reason to bottomSheet. Cancelling or dismissing also dismisses bottomSheet, so the
 * host sheet closes with this dialog. If bottomSheet is null, the reason is dropped and nothing
 * else happens.
 */
package life.ongo.android.app.fragments.community

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import app.ongo.client.android.R
import life.ongo.android.app.models.local.community.CommunityReportReason
import app.databinding.CommunityHeaderBinding

class CommunityReportDialogFragment : DialogFragment() {

    lateinit var binding: CommunityHeaderBinding
    var bottomSheet: CommunityViewListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_community_report, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions access to this fragment's optionChecked fields.
        binding.fragment = this
        // The back image closes the sheet, each option checks itself alone and the report button
        // sends the checked reason.
        binding.imageAvarta.setOnClickListener { dismissDialog(resetChecks = true, setDefault = false) }
        binding.optionText1.setOnClickListener { clearSelections(); optionChecked1.set(true) }
        binding.optionText2.setOnClickListener { clearSelections(); optionChecked2.set(true) }
        binding.optionText3.setOnClickListener { clearSelections(); optionChecked3.set(true) }
        binding.optionText4.setOnClickListener { clearSelections(); optionChecked4.set(true) }
        binding.reportButton.setOnClickListener {
            // resetChecks is false so the selection survives and checkedReason below can still
            // read it.
            dismissDialog(resetChecks = false, setDefault = false)
            // For example, only optionChecked2 set gives INAPPROPRIATE, while the fourth option or
            // no option checked gives OTHER.
            bottomSheet?.showMessage(checkedReason().value)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before the base class builds the dialog so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.MaterialDialogSheet)

        return super.onCreateDialog(savedInstanceState).apply {
            // Taps outside do not close the dialog. The window spans the full width, sizes to its
            // content and sits at the bottom.
            this.setCanceledOnTouchOutside(false)
            this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            this.window?.setGravity(Gravity.BOTTOM)
        }
    }

    //region Observable Fields
    @JvmField val optionChecked1 = ObservableField(false)
    @JvmField val optionChecked2 = ObservableField(false)
    @JvmField val optionChecked3 = ObservableField(false)
    @JvmField val optionChecked4 = ObservableField(false)
    //endregion
    fun clearSelections() {
        // Callers set at most one flag after this, which keeps the options mutually exclusive.
        optionChecked1.set(false)
        optionChecked2.set(false)
        optionChecked3.set(false)
        optionChecked4.set(false)
    }

    /** The checked option's reason; OTHER when none of the first three is checked. */
    fun checkedReason(): CommunityReportReason = when {
        // The flags are tested in order, so if several were true the earliest one wins.
        optionChecked1.get() == true -> CommunityReportReason.OFFENSIVE
        optionChecked2.get() == true -> CommunityReportReason.INAPPROPRIATE
        optionChecked3.get() == true -> CommunityReportReason.SPAM
        else -> CommunityReportReason.OTHER
    }

    /** Closes the sheet; resetChecks clears the options, setDefault checks the first. */
    fun dismissDialog(resetChecks: Boolean, setDefault: Boolean) {
        // Clearing runs before the default, so when both arguments are true only the first option
        // ends up checked.
        if (resetChecks) clearSelections()
        if (setDefault) optionChecked1.set(true)
        dismiss()
    }

    /**
     * A cancel also closes the host sheet, and the base onCancel is not called here.
     */
    override fun onCancel(dialog: DialogInterface) {
        bottomSheet?.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host sheet is dismissed before the base class runs its own dismiss handling.
        bottomSheet?.dismiss()
        super.onDismiss(dialog)
    }

    companion object
}
