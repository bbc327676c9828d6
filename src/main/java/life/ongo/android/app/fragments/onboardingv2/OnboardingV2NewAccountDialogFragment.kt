/*
 * Shows a bottom-sheet styled dialog whose body puts the pending email in bold between two string
 * resources. It has a primary button, plus close and secondary buttons that share one listener.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.ClickActionListener
import app.ongo.clicklisteners.SubmitClickListener
import app.databinding.ButtonBarBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel

class OnboardingV2NewAccountDialogFragment: DialogFragment() {

	lateinit var binding: ButtonBarBinding
	/**
	 * Lazy, so getString runs on the first read, which must happen while the fragment is attached.
	 */
	val analyticsProperties by lazy {
		val communityId = getString(R.string.community_uuid)
		mapOf("community" to communityId)
	}

	lateinit var viewModel: OnboardingV2ViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val component = OGApplication.component as AppComponent
		viewModel = component.onboardingViewModelProvider.get()

		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.dialog_onboarding_v2_create, container, false
		)

		binding.run {
			primaryButton.setOnClickListener(ClickActionListener(this@OnboardingV2NewAccountDialogFragment, 7))
			// One listener shared by both buttons
			val submitListener = SubmitClickListener(this@OnboardingV2NewAccountDialogFragment, 6)
			closeButton.setOnClickListener(submitListener)
			secondaryButton.setOnClickListener(submitListener)
		}

		val bodyText = getString(R.string.onboarding_v2_dialog_new_account_body_1)
		val spannable = SpannableStringBuilder(bodyText)
		// Start is the length of the body_1 text; for example, 30 characters plus a 6-character
		// email makes 30 to 36 bold.
		val start = spannable.length
		spannable.append(viewModel.pendingEmail)
		val end = spannable.length
		// Inclusive-exclusive leaves the end open, so the body_2 text appended next is not bold.
		spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

		spannable.append(getString(R.string.onboarding_v2_dialog_new_account_body_2))
		binding.labelText.text = spannable

		return binding.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The style is set before super builds the dialog, because setStyle has to run before the
		// dialog is created.
		setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
		return super.onCreateDialog(savedInstanceState)
	}

}
