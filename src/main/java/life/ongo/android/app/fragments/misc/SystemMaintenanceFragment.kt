/*
 * Shows a full-screen maintenance notice: a tinted alert icon, a message with the app name
 * inserted, and a line whose trailing text is a link that opens support through a SupportUtil
 * taken from the app component. onCreateView builds the views and the link, and onViewCreated
 * hides the host OGActivity's toolbar logo, bottom navigation and action bar.
 */
package life.ongo.android.app.fragments.misc

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import compat.ColorHelper
import app.databinding.LabeledIconBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import support.SupportUtil

class SystemMaintenanceFragment : Fragment() {
    private lateinit var mSupport: SupportUtil
    private lateinit var binding: LabeledIconBinding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        // Assigned before the span is built, since the span's onClick reads it later.
        mSupport = (OGApplication.getComponent() as AppComponent).subscriptionApiProvider.get()

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_system_maintenance, parent, false
        )

        // Alert icon
        binding.imageViewIcon.setColorFilter(ColorHelper.Resolver.getColor(requireContext(), R.color.colorPrimaryAction))

        // Alert message
        binding.textViewLabel.text = String.format(
                getString(R.string.system_maintenance_message), getString(R.string.app_name)
        )

        // Inline clickable Contact support link
        val stringWithLink = getString(R.string.system_maintenance_contact)
        val spannableString = SpannableStringBuilder(stringWithLink)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mSupport.openSupport(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorHelper.Resolver.getColor(requireContext(), R.color.colorPrimaryAction)
                // Zero is fully transparent, so no background or separate link color shows behind
                // the span.
                ds.bgColor = 0
                ds.linkColor = 0
                ds.isUnderlineText = false
            }
        }
        // The span covers the last 11 characters: for a 40-character string that is indices 29 to
        // 40; a string shorter than 11 gives a negative start, and setSpan throws.
        spannableString.setSpan(
            clickableSpan, stringWithLink.length - 11, stringWithLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick.
        binding.imageText.movementMethod = LinkMovementMethod.getInstance()
        binding.imageText.text = spannableString
        // A transparent highlight means tapping the link shows no selection color.
        binding.imageText.highlightColor = 0

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val toolbar = activity as? OGActivity
        // Only an OGActivity host has its chrome hidden; any other activity is left unchanged.
        if (toolbar != null) {
            toolbar.setToolbarLogoVisible(false)
            toolbar.setBottomNavigationVisible(false)
            (activity as? OGActivity)?.supportActionBar?.hide()
        }
    }
}
