/*
 * Presents the cancellation flow as a bottom sheet. onCreateDialog applies the bottom sheet style
 * and expands the sheet once it is shown. onCreateView inflates the dialog layout, fetches the
 * view model and observes it: step index changes go to a SessionStateObservers built with this
 * fragment, and any emission of the view model's events dismisses the sheet. The back and forward
 * buttons get dispatchers that also receive this fragment.
 */
package life.ongo.android.app.fragments.subscription

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.PlayerControlsBinding
import app.di.AppComponent
import app.callbacks3.SessionStateObservers
import life.ongo.android.app.adapters.account_setup.ButtonClickDispatcher
import life.ongo.android.app.adapters.account_setup.ClickDispatcher
import ui.dialog.ExpandBottomSheetListener
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: PlayerControlsBinding
    lateinit var viewModel: SubscriptionCancellationViewModel

    // Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = (OGApplication.component as AppComponent).subscriptionCancellationViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_subscription_cancellation, container, false)

        // observe viewModel
        // the survey's steps run in this dialog's own nav host: the back button shows from step 2
        viewModel.stepIndexLiveData.observe(viewLifecycleOwner, SessionStateObservers(this, 4))

        // The event payload is ignored, so any emission closes the sheet; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) {
            dismiss()
        }

        // set onclick listeners
        binding.backButton.setOnClickListener(ClickDispatcher(this, 6))
        binding.forwardButton.setOnClickListener(ButtonClickDispatcher(this, 5))


        // return view
        return binding.root
    }

    // Lifecycle Methods
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must come before super.onCreateDialog, because the base class reads the theme
        // when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment's onCreateDialog returns a
        // BottomSheetDialog.
        dialog.setOnShowListener(ExpandBottomSheetListener(dialog as BottomSheetDialog))
        return dialog
    }

}
