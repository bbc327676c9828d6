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
import app.databinding.CommunityHeaderBinding

class CommunityReportDialogFragment : DialogFragment() {

    lateinit var binding: CommunityHeaderBinding
    var bottomSheet: CommunityReportBottomSheet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_community_report, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        // Empty listeners make these header views clickable and consume their taps, so tapping
        // them does nothing here.
        binding.avatarImage.setOnClickListener {}
        binding.contentText.setOnClickListener {}
        binding.dateText.setOnClickListener {}
        binding.commentCountText.setOnClickListener {}
        binding.likeCountText.setOnClickListener {}
        binding.nameText.setOnClickListener {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        t0(R.style.MaterialDialogSheet)

        return super.onCreateDialog(savedInstanceState).apply {
            // Outside touches don't close the sheet; back still cancels it, which calls onCancel.
            this.setCanceledOnTouchOutside(false)
            // Full width, content height, anchored to the bottom edge of the screen.
            this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            this.window?.setGravity(Gravity.BOTTOM)
        }
    }

    //region Observable Fields
    val optionChecked1 = ObservableField(false)
    val optionChecked2 = ObservableField(false)
    val optionChecked3 = ObservableField(false)
    val optionChecked4 = ObservableField(false)
    //endregion
    fun clearSelections() {
        optionChecked1.set(false)
        optionChecked2.set(false)
        optionChecked3.set(false)
        optionChecked4.set(false)
    }

    /**
     * A cancel is also followed by onDismiss, so bottomSheet is closed in both places; a null
     * bottomSheet is skipped.
     */
    override fun onCancel(dialog: DialogInterface) {
        bottomSheet?.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        bottomSheet?.dismiss()
        // super must still run so the DialogFragment finishes its own dismissal.
        super.onDismiss(dialog)
    }

    companion object
}
