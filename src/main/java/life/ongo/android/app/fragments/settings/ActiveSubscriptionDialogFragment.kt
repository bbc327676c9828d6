/*
 * Builds the active-subscription dialog: onCreateView inflates the dialog_active_subscription
 * layout through data binding, styles the dialog window with a GradientDrawable prepared from the
 * og_background color and a value derived from 8f and the context, then wires the action button
 * and icon image to click listeners that each receive this fragment and a numeric code. The
 * binding is lateinit and only usable once onCreateView has run.
 */
package life.ongo.android.app.fragments.settings

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.ActionClickListener
import app.ongo.clicklisteners.MultiTargetClickListener
import app.databinding.IconButtonBinding

class ActiveSubscriptionDialogFragment : DialogFragment() {

    lateinit var binding: IconButtonBinding

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_active_subscription,
            container,
            false
        )

        val context = binding.root.context
        val bc = context.getColor(R.color.og_background)
        val r = k_2.m(8f, context)

        // init
        binding.also {
            // The safe calls leave the window background untouched when there is no dialog or no
            // window.
            dialog?.window?.let { w ->
                GradientDrawable().apply {
                    k_2.l(this, bc, r)
                    w.setBackgroundDrawable(this)
                }
            }

            it.actionButton.setOnClickListener(MultiTargetClickListener(this, 7))
            it.iconImage.setOnClickListener(ActionClickListener(this, 10))
        }

        return binding.root
    }
}
