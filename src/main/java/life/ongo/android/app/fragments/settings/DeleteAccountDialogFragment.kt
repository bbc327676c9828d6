package life.ongo.android.app.fragments.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TwoLabelBinding

/**
 * Bottom sheet that asks the user to confirm deleting their account. Confirming follows the
 * navigation action to the profile destination and closes the sheet; cancelling only closes it.
 * The sheet's look comes from the BottomSheetDialog style set in onCreateDialog.
 */
class DeleteAccountDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: TwoLabelBinding


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<TwoLabelBinding>(
            inflater,
            R.layout.dialog_delete_account,
            container,
            false
        )
            .apply {
                // The binding's secondaryLabel is the "Delete" text, primaryLabel the "Cancel" one.
                this.secondaryLabel.setOnClickListener {
                    val direction = DeleteAccountDialogFragmentDirections.actionDeleteAccountToProfile()
                    // Navigation runs through this dialog's NavController before dismiss(). The
                    // action is taken from the generated DeleteAccountDialogFragmentDirections.
                    findNavController().navigate(direction)
                    dismiss()
                }

                this.primaryLabel.setOnClickListener {
                    // The primary label (the binding's "Cancel" text) only closes the sheet.
                    dismiss()
                }
            }

        return binding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, because the base implementation builds
        // the dialog with the theme that setStyle stores. Called any later, the BottomSheetDialog
        // style would not reach this dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)

        return super.onCreateDialog(savedInstanceState)
    }

}
