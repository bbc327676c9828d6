/*
 * Shows a dialog whose text fields and flag come from its arguments, with three views that each
 * close it; onResume then resizes the window relative to the display width.
 */
package life.ongo.android.app.fragments.misc

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.EditProfileBinding

class CommunityInfoTipDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        val binding: EditProfileBinding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_community_info_tip, parent, false
        )

        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_review_dialog)

        // Argument keys feed binding fields as written: Title sets description, Message sets
        // subtitle and Action sets title; a missing key or absent arguments leaves the field null.
        binding.description = arguments?.getString("Arg : Title")
        binding.subtitle = arguments?.getString("Arg : Message")
        binding.title = arguments?.getString("Arg : Action")
        // The elvis fallback applies only when arguments is null; a missing key already yields
        // false from getBoolean.
        binding.isSelected = arguments?.getBoolean("Arg : isCancellable") ?: false
        binding.subtitleView.setOnClickListener { dismiss() }
        binding.titleView.setOnClickListener { dismiss() }
        binding.iconView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val size = Point()
        val display = dialog?.window?.windowManager?.defaultDisplay
        display?.getSize(size)
        // A 1080 px display gives 864 px; a null window or display leaves size at 0, so the width
        // becomes 0.
        val width = size.x
        // Dialog takes 80% of the screen width
        dialog?.window?.setLayout((width * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
