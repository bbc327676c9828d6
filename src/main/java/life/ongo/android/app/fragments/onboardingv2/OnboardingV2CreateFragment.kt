/*
 * Builds the account creation screen: a read-only email taken from the view model, email and
 * password fields checked by a simple verifier, and a terms checkbox whose label links to the
 * terms and privacy pages. The save button stays disabled until onTextInputChanged finds both
 * fields valid and the box ticked, and the checkbox listener reruns that check. Once the screen
 * resumes, the fragment registers itself as text watcher on both fields. Submitting creates the
 * account off the main thread, then goes back to the main thread to navigate to the email step or
 * show an error warning.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.callbacks3.FragmentCallbacks
import app.databinding.FragmentOnboardingV2CreateAccountBinding
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.account_setup.ClickDispatcher
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel
import helpers.text
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import helpers.isValidInput
import validation.InputVerifier.SimpleTextVerifier

class OnboardingV2CreateFragment: OnboardingBaseFragment() {

	lateinit var binding: FragmentOnboardingV2CreateAccountBinding
	lateinit var viewModel: OnboardingV2ViewModel

	fun submitForm() {
		val communityId = getString(R.string.community_uuid)
		k_2.C("email_login_create_account_submit", mapOf("community" to communityId))
		// The account call runs on the IO dispatcher, while navigation and the warning need the
		// main thread, hence the withContext switch below.
		lifecycleScope.launch(Dispatchers.IO) {
			val email = binding.field2.text
			val password = binding.textField1.text
			val success = viewModel.createAccount(email, password)
			withContext(Dispatchers.Main) {
				// On true the nav action moves on to the email fragment; on false the user stays
				// on this screen and sees the creation error text.
				when {
					success -> x.Y(
						findNavController(this@OnboardingV2CreateFragment),
						ActionOnlyNavDirections(R.id.action_onboardingV2CreateFragment_to_onboardingV2EmailFragment)
					)
					else -> showWarning(this@OnboardingV2CreateFragment, R.string.onboarding_create_account_dialog_error_desc)
				}
			}
		}
	}

	override fun onTextInputChanged() {
		val email = binding.field2.text
		val password = binding.textField1.text
		val isTermsAccepted = binding.checkBox01.isChecked
		// Example: both fields valid but the box unticked gives false, so the save button stays
		// disabled; any field failing isValidInput later disables it again.
		val isSubmitAllowed = email.isValidInput && password.isValidInput && isTermsAccepted
		binding.buttonSave.isEnabled = isSubmitAllowed
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val component = OGApplication.component as AppComponent
		viewModel = component.onboardingViewModelProvider.get()

		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_onboarding_v2_create_account, container, false
		)

		// Basic email / password entry for new user
		val enterText = getString(R.string.onboarding_create_account_error_empty)

		val email = binding.field2
		email.verifier = SimpleTextVerifier
		email.errorDescription = enterText

		val password = binding.textField1
		password.verifier = SimpleTextVerifier
		password.errorDescription = enterText

		// Email address already held by the view model
		val emailEdit = binding.field1
		emailEdit.editText.setText(viewModel.pendingEmail)
		// A plain int color applies to every view state, so the text keeps this color after the
		// field is disabled below.
		emailEdit.editText.setTextColor(emailEdit.context.getColor(R.color.og_text_dark_on_light))
		// Not editable, only shown to the user
		emailEdit.editText.isEnabled = false

		// Disclaimer with links to the terms of service and the privacy policy
		val tos = getString(R.string.onboarding_tos)
		val pp = getString(R.string.onboarding_pp)

		val disclaimerText = getString(R.string.onboarding_disclaimer, tos, pp)

		// indexOf finds the first match, so the formatted disclaimer must contain tos and pp
		// verbatim; for example, tos found at 20 with length 5 gives a span from 20 to 25.
		val tosStartIndex = disclaimerText.indexOf(tos)
		val tosEndIndex = tosStartIndex + tos.length
		val ppStartIndex = disclaimerText.indexOf(pp)
		val ppEndIndex = ppStartIndex + pp.length

		val spannable = SpannableStringBuilder(disclaimerText)
		// Each phrase gets a link span and a bold span over the same range, and the exclusive
		// flags keep text inserted at either edge unstyled.
		spannable.setSpan(
			URLSpan("https://api.service.example/tos"),
			tosStartIndex,
			tosEndIndex,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannable.setSpan(
			StyleSpan(Typeface.BOLD),
			tosStartIndex,
			tosEndIndex,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannable.setSpan(
			URLSpan("https://api.service.example/privacy"),
			ppStartIndex,
			ppEndIndex,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		spannable.setSpan(
			StyleSpan(Typeface.BOLD),
			ppStartIndex,
			ppEndIndex,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		binding.checkBox01.apply {
			text = spannable
			// LinkMovementMethod makes the URL spans clickable inside the checkbox label.
			movementMethod = LinkMovementMethod.getInstance()
			setOnCheckedChangeListener(CreateFragmentCheckedListener(this@OnboardingV2CreateFragment))
		}

		binding.buttonSave.setOnClickListener(ClickDispatcher(this, 2))

		// Bound to viewLifecycleOwner so the loading observer detaches when the view is destroyed.
		viewModel.isLoading.observe(viewLifecycleOwner, FragmentCallbacks(this, 4))
		return binding.root
	}

	override fun onScreenResumed() {
		// The fragment itself is passed as the text watcher for both entry fields.
		binding.field2.editText.addTextChangedListener(this)
		binding.textField1.editText.addTextChangedListener(this)
	}
}
