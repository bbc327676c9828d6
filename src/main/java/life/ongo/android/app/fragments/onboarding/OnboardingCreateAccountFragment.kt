/*
 * Runs the create-account onboarding screen: it inflates the registration form, makes the terms
 * disclaimer a bold, linked checkbox label, and gives each input a verifier and the fragment as
 * text watcher. Each edit calls onTextInputChanged, which gates the submit button. Submitting
 * starts an IO coroutine that shows the progress bar, re-checks the form, asks AuthUtil whether
 * the email is free, then signs up and opens MainActivity on success. Each failure shows one
 * errorMessages dialog, hides the bar and refreshes the button. binding and authUtil are set in
 * onCreateView and must exist before other methods run.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.RegistrationFormBinding
import app.di.AppComponent
import app.ongo.client.android.R
import spans.SpanUtils
import helpers.text
import helpers.SearchUtil
import validation.InputVerifier as InputVerifiers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.services.retrofit.AuthSignupBody
import life.ongo.android.app.utils.AuthUtil
import logging.Logger

/**
 * Takes showOnboardingAlert, updateLogoImage, onScreenResumed and onTextInputChanged from
 * OnboardingBaseFragment.
 */
class OnboardingCreateAccountFragment : OnboardingBaseFragment() {

    private lateinit var binding: RegistrationFormBinding
    private lateinit var authUtil: AuthUtil
    /**
     * Title and description pairs picked by position in showErrorDialog: 0 for a form failing
     * local checks, 1 for an unavailable email, 2 for a failed signup. Reordering the list changes
     * which dialog each caller shows.
     */
    private val errorMessages = listOf(
        Pair(
            R.string.onboarding_create_account_dialog_form_invalid_title,
            R.string.onboarding_create_account_dialog_form_invalid_desc,
        ),
        Pair(
            R.string.onboarding_create_account_dialog_email_unavailable_title,
            R.string.onboarding_create_account_dialog_email_unavailable_desc,
        ),
        Pair(
            R.string.onboarding_create_account_dialog_error_title,
            R.string.onboarding_create_account_dialog_error_desc,
        ),
    )

    /**
     * Shared path for a failed signup request: it reports and logs, shows dialog 2, then hides the
     * progress bar on the main thread before onTextInputChanged, so the button can be enabled
     * again.
     */
    private suspend fun onSignupError(fragment: OnboardingCreateAccountFragment) {
        k_2.C("signup-error", mapOf("error" to "Error creating account!"))
        Logger.error("Error creating account!")
        // Shows the generic signup error dialog.
        fragment.showErrorDialog(2)

        // Hides the progress indicator and refreshes the submit button state.
        withContext(Dispatchers.Main.immediate) {
            fragment.binding.progressBar.visibility = View.GONE
            fragment.onTextInputChanged()
        }
    }

    /**
     * Runs in the fragment's lifecycle scope, so the coroutine is cancelled with that lifecycle.
     * The bar is made visible before onTextInputChanged because that method disables the button
     * while the bar shows, blocking a second tap.
     */
    fun onCreateAccountSelected(fragment: OnboardingCreateAccountFragment) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Shows a progress indicator and refreshes the submit button state.
            withContext(Dispatchers.Main.immediate) {
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.onTextInputChanged()
            }

            // The input slots are not in form order. secondInput is the First name field (read as
            // fullName), thirdInput the Last name field (read as username), firstInput the email
            // and fourthInput the password.
            val fullName: String = fragment.binding.secondInput.text
            val username: String = fragment.binding.thirdInput.text
            val email: String = fragment.binding.firstInput.text
            val password: String = fragment.binding.fourthInput.text
            val isChecked: Boolean = fragment.binding.rememberCheckBox.isChecked

            // Performs local input validations before executing the signup request.
            if (fullName.isBlank() || username.isBlank() ||
                !SearchUtil.isValidEmail(email) || !SearchUtil.isValidPassword(password) || !isChecked
            ) {
                // Any failed check, such as a blank first name or an unchecked terms box, shows
                // dialog 0 and returns before any network call.
                fragment.showErrorDialog(0)
                withContext(Dispatchers.Main.immediate) {
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.onTextInputChanged()
                }
                return@launch
            }

            // Checks the email availability. An error dialog will be shown if not available.
            if (!fragment.authUtil.checkEmailAvailability(email)) {
                fragment.showErrorDialog(1)
                withContext(Dispatchers.Main.immediate) {
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.onTextInputChanged()
                }
                return@launch
            }

            // Creates an account.
            val signupBody = AuthSignupBody(
                firstName = fullName,
                lastName = username,
                email = email,
                password = password,
            )
            // signup returns only a success flag, so every failure reason ends in the same generic
            // dialog.
            val isSignupSuccess: Boolean = fragment.authUtil.signup(authBodyUser = signupBody)

            if (isSignupSuccess) {
                k_2.C("signup-success", null)
                Logger.info("Account created!")
                // Goes to the main screen if signup is succeeded.
                fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
                // Finishing the host activity keeps Back from returning to onboarding once the
                // account exists.
                fragment.activity?.finish()
            } else {
                onSignupError(fragment = fragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_create_account,
            container,
            false,
        )
        // Must be assigned here, before the submit listener can first run.
        authUtil = (OGApplication.component as AppComponent).authUtilProvider.get()
        binding.submitButton.setOnClickListener {
            onCreateAccountSelected(this)
        }

        val tosStr = getString(R.string.onboarding_tos)
        val ppStr = getString(R.string.onboarding_pp)
        val termsString =
            getString(R.string.onboarding_disclaimer, tosStr, ppStr)

        // indexOf finds the first match, so each label must appear in the disclaimer and not
        // earlier in its wording; a missing label gives -1 and setSpan throws. With "Accept Terms
        // and Privacy", Terms spans 7 to 12 and Privacy 17 to 24.
        val tosIndex = termsString.indexOf(tosStr)
        val tosEndIndex = tosIndex + tosStr.length
        val ppIndex = termsString.indexOf(ppStr)
        val ppEndIndex = ppIndex + ppStr.length
        // Each label gets a URL span and a bold span over the same range.
        val termsSpannableString = SpannableStringBuilder(termsString).apply {
            setSpan(
                URLSpan("https://api.service.example/tos"),
                tosIndex,
                tosEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                tosIndex,
                tosEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                URLSpan("https://api.service.example/privacy"),
                ppIndex,
                ppEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                ppIndex,
                ppEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        SpanUtils.replaceUrlSpans(termsSpannableString)

        binding.rememberCheckBox.apply {
            text = termsSpannableString
            // LinkMovementMethod makes the URL spans in the label respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setOnCheckedChangeListener(CreateAccountCheckListener(fragment = this@OnboardingCreateAccountFragment))
        }

        binding.avatarImage.apply {
            updateLogoImage(
                this,
                null,
            )
        }

        return binding.root
    }

    /**
     * The submit button is enabled only when every field passes its check, the terms box is
     * checked and no request is in progress.
     */
    override fun onTextInputChanged() {
        // Reads the same slots as onCreateAccountSelected; both must change together if the slot
        // order changes.
        val fullName: String = binding.secondInput.text
        val username: String = binding.thirdInput.text
        val email: String = binding.firstInput.text
        val password: String = binding.fourthInput.text
        val isChecked: Boolean = binding.rememberCheckBox.isChecked

        binding.submitButton.isEnabled = SearchUtil.isNotEmpty(fullName) &&
            SearchUtil.isNotEmpty(username) &&
            SearchUtil.isValidEmail(email) &&
            SearchUtil.isValidPassword(password) &&
            isChecked &&
            binding.progressBar.visibility != View.VISIBLE
    }

    private suspend fun showErrorDialog(index: Int) {
        // index must be 0, 1 or 2; any other value throws IndexOutOfBoundsException.
        val message = errorMessages[index]
        showOnboardingAlert(context, message.first, message.second)
    }

    /**
     * The safe cast skips hiding the action bar when the host is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        k_2.D("signup", null)
    }

    override fun onScreenResumed() {
        val nameErrorDesc = getString(R.string.onboarding_create_account_error_empty)
        val emailErrorDesc = getString(R.string.onboarding_create_account_error_email)
        val passwordErrorDesc = getString(R.string.onboarding_create_account_error_password)

        // Both name fields use NotEmpty and share the same empty-field message.
        binding.secondInput.editText.addTextChangedListener(this)
        binding.secondInput.verifier = InputVerifiers.NotEmpty

        binding.secondInput.errorDescription = nameErrorDesc

        binding.thirdInput.editText.addTextChangedListener(this)
        binding.thirdInput.verifier = InputVerifiers.NotEmpty
        binding.thirdInput.errorDescription = nameErrorDesc
        binding.firstInput.editText.addTextChangedListener(this)
        binding.firstInput.verifier = InputVerifiers.Email
        binding.firstInput.errorDescription = emailErrorDesc

        binding.fourthInput.editText.addTextChangedListener(this)
        binding.fourthInput.verifier = InputVerifiers.Password
        binding.fourthInput.errorDescription = passwordErrorDesc
    }
}
