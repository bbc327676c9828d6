/*
 * Shows a location-permission dialog whose icon and secondary action depend on the open-setting
 * argument. When it is false, the dialog shows the outline icon and requests the permission. When
 * it is true, it shows the rejected icon and opens app settings. onCreateView builds the view and
 * wires both buttons, and onResume sizes the window.
 */
package app.review

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ActionDialogBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import compat.ColorHelper

class LocationPermissionDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the inflated layout has no data binding.
        val binding = DataBindingUtil.bind<ActionDialogBinding>(
            inflater.inflate(R.layout.dialog_permission_location, container, false)
        )!!

        this.dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog)

        // A missing arguments bundle or a missing key counts as false.
        val openSettings = arguments?.getBoolean(ARG_OPEN_SETTING) ?: false

        binding.setLoading(openSettings)

        binding.iconView.setImageDrawable(
            ColorHelper.DrawableLoader.getDrawable(
                requireContext(),
                if (openSettings) R.drawable.ic_location_reject else R.drawable.ic_location_outline
            )
        )

        binding.primaryButton.setOnClickListener {
            dismiss()
        }

        binding.secondaryButton.setOnClickListener(
            PermissionClickListener(this, openSettings)
        )

        return binding.root

    }

    override fun onResume() {
        super.onResume()

        val point = Point()
        // Width is 90% of the display width, for example 1080 px gives 972 px; height wraps
        // content.
        dialog?.window?.windowManager?.defaultDisplay?.getSize(point)
        dialog?.window?.setLayout((0.9f * point.x).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val ARG_OPEN_SETTING = "Arg : Open Setting"
    }
}
