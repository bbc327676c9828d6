/*
 * Asks whether to pin an entity in place of the current pin. The primary button pins the entity
 * named by the `entityId` and `entityType` arguments through `CommunityViewModel` and closes the
 * dialog. The image and the secondary button only close it. Both argument keys must be present: a
 * missing id or an unmatched type throws when the button is tapped.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android.R
import app.databinding.ImageAndButtonsBaseBinding as DialogPinReplacementBinding
import life.ongo.android.app.models.local.community.CommunityEntityType
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.CommunityViewModel

class CommunityPinReplacementDialog : DialogFragment() {
    companion object {}
    lateinit var communityViewModel:CommunityViewModel
    lateinit var binding: DialogPinReplacementBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var component = (OGApplication.component as AppComponent)
        // The view model is fetched from the application component each time the view is created.
        communityViewModel = component.communityViewModelProvider.get()
        binding = DataBindingUtil.inflate<DialogPinReplacementBinding>(inflater, R.layout.dialog_pin_replacement, container, false).also {
            binding = it
        }
        // The image and the secondary button share one listener
        val dismissListener = View.OnClickListener {
            dismiss()
        }
        binding.image.setOnClickListener(dismissListener)
        binding.secondaryButton.setOnClickListener(dismissListener)
        binding.primaryButton.setOnClickListener {
            // requireArguments throws if the dialog was shown without arguments, `!!` throws on a
            // missing id, and first throws if no type value matches; the pin is requested before
            // the dialog closes.
            communityViewModel.pinEntity(requireArguments().getString("entityId")!!, CommunityEntityType.values().first { it.value == requireArguments().getString("entityType") })
            dismiss()
        }
        return binding.root
    }
}
