/*
 * Shows the login form, enables its submit button only when the email is valid and the password
 * non-blank, and runs the login off the main thread. onCreateView must run first: it inflates the
 * binding and pulls authUtil and dvcClient from the app component, and everything else uses them.
 * A submit click reads both fields on the main thread, then onLoginSelected runs on
 * Dispatchers.Default and hops to the main dispatcher for view changes. Success starts
 * MainActivity and finishes the host activity; any other response code goes through onLoginError,
 * which shows an alert and restores the button state through onTextInputChanged.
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
import androidx.core.text.bold
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ongo.client.android.R
import com.devcycle.sdk.android.api.DVCClient
import app.databinding.OnboardingLoginBinding
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.utils.AuthUtil
import logging.Logger
import spans.SpanUtils
import helpers.InputText as TextFieldUtils
import helpers.SearchUtil
import validation.InputVerifier as FieldVerifier

class OnboardingLoginFragment : OnboardingBaseFragment() {

    // Late Init Globals

    lateinit var authUtil: AuthUtil
    lateinit var dvcClient: DVCClient

    // View Binding

    private lateinit var binding: OnboardingLoginBinding

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, so onScreenResumed, the text watchers and the login
        // coroutine all depend on onCreateView having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_login, container, false)
        val appComponent = OGApplication.getComponent() as AppComponent
        authUtil = appComponent.authUtilProvider.get()
        dvcClient = appComponent.devCycleClientProvider.get()

        (activity as? AppCompatActivity)?.supportActionBar?.hide()

        binding.forgotPasswordButton.setOnClickListener {
            findNavController().navigate(R.id.action_onboardingLoginFragment_to_onboardingForgotPasswordFragment)
        }

        binding.ctaButton.setOnClickListener {
            // Both fields are read here on the main thread, so the coroutine gets plain strings
            // and never touches the fields itself.
            val email = TextFieldUtils.getText(binding.emailField)
            val password = TextFieldUtils.getText(binding.passwordField)
            // Only try to do Network operations on a background thread
            lifecycleScope.launch(Dispatchers.Default) {
                onLoginSelected(email, password)
            }
        }

        val colorAccent = requireContext().getColor(R.color.colorPrimaryAction)
        val disclaimerStringTitle = getString(R.string.onboarding_login_register_title)
        val disclaimerStringCta = getString(R.string.onboarding_login_register_cta)
        // Builds "<title> <cta>": the title in bold, one space, then the call to action in the
        // accent colour.
        val disclaimerString = SpannableStringBuilder()
            .bold { append(disclaimerStringTitle) }
            .append(" ")
            .color(colorAccent) { append(disclaimerStringCta) }
        binding.registerButton.setText(disclaimerString)
        binding.registerButton.setOnClickListener {
            findNavController().navigate(R.id.lta_onboarding_tutorial)
        }

        // Hide registration left if PWLESS is enabled
        val isPwlessEnabledLocally = resources.getBoolean(R.bool.pwless_login_enabled)
        val pwlessVariable = dvcClient.j(OGFeatureFlags.PASSWORDLESS_LOGIN.id)
        // The || short-circuits, so when the local resource is true the flag value is never cast;
        // otherwise a value that is not a Boolean throws ClassCastException.
        if (isPwlessEnabledLocally || pwlessVariable.value as Boolean) {
            binding.registerButton.visibility = View.GONE
        }

        // Disclaimer
        val termsOfServiceString = getString(R.string.onboarding_tos)
        val privacyPolicyString = getString(R.string.onboarding_pp)
        val fullDisclaimerString = getString(R.string.onboarding_login_disclaimer, termsOfServiceString, privacyPolicyString)
        // Span ranges come from the first occurrence of each substring in the formatted text; for
        // example, if the terms string has 5 characters and starts at index 10, its link and bold
        // spans cover 10 until 15.
        val tosStart = fullDisclaimerString.indexOf(termsOfServiceString)
        val tosEnd = tosStart + termsOfServiceString.length
        val ppStart = fullDisclaimerString.indexOf(privacyPolicyString)
        val ppEnd = ppStart + privacyPolicyString.length
        val disclaimerSpannableBuilder = SpannableStringBuilder(fullDisclaimerString).apply {
            setSpan(URLSpan("https://legal.example/tos"), tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(URLSpan("https://legal.example/privacy"), ppStart, ppEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), ppStart, ppEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        SpanUtils.replaceUrlSpans(disclaimerSpannableBuilder)
        binding.disclaimerText.setText(disclaimerSpannableBuilder)
        // LinkMovementMethod makes the URL spans respond to taps.
        binding.disclaimerText.movementMethod = LinkMovementMethod.getInstance()

        // Theming logo
        updateLogoImage(binding.poweredByImage, null)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        k_2.D("login", null)
    }

    override fun onScreenResumed() {
        // Each call attaches this fragment as a text watcher to both fields and sets their
        // verifiers and error texts, so it needs the binding from onCreateView.
        val wrongEmailAlert = getString(R.string.onboarding_create_account_error_email)
        val emptyValueAlert = getString(R.string.onboarding_create_account_error_empty)

        binding.emailField.apply {
            editText.addTextChangedListener(this@OnboardingLoginFragment)
            errorDescription = wrongEmailAlert
            verifier = FieldVerifier.Email
        }
        binding.passwordField.apply {
            editText.addTextChangedListener(this@OnboardingLoginFragment)
            errorDescription = emptyValueAlert
            verifier = FieldVerifier.NotEmpty
        }

        // Submits the form from the keyboard's "Go" action
        binding.passwordField.editText.setOnEditorActionListener(LoginEditorActionListener(binding))
    }

    // Text Field Watchers

    override fun onTextInputChanged() {
        // The checks run in order and only the first failing one is reported: with both fields
        // blank, only the missing-email event fires. A whitespace-only password counts as missing,
        // and null password text is treated as empty.
        val email = TextFieldUtils.getText(binding.emailField)
        val password = binding.passwordField.editText.text?.toString() ?: ""
        val hasEmail = email.isNotBlank()
        val hasValidEmail = hasEmail && SearchUtil.isValidEmail(email)
        val hasPassword = password.isNotBlank()
        val canSubmit = hasValidEmail && hasPassword

        if (!hasEmail) {
            k_2.C("login-user-error-missing-email", null)
        } else if (!hasValidEmail) {
            k_2.C("login-user-error-invalid-email", null)
        } else if (!hasPassword) {
            k_2.C("login-user-error-missing-password", null)
        }

        binding.ctaButton.isEnabled = canSubmit
    }

    // Button Actions

    private suspend fun onLoginSelected(email: String, password: String) {
        // Disabling the button on the main thread before the request also stops
        // LoginEditorActionListener from submitting again while the login runs.
        withContext(Dispatchers.Main.immediate) {
            binding.loginProgressBar.visibility = View.VISIBLE
            binding.ctaButton.isEnabled = false
        }

        // Runs on the caller's dispatcher, which is Dispatchers.Default when started from the
        // submit button.
        val result = authUtil.login(AuthLoginBody(email, password))
        when (result) {
            OGLoginResponseCode.SUCCESS -> {
                Logger.info("Logged in!")
                // If the fragment has no context, the function returns without starting
                // MainActivity or finishing the activity, and the progress bar stays visible.
                context?.let {
                    val intent = Intent(it, MainActivity::class.java)
                    startActivity(intent)
                } ?: return
                activity?.finish()
            }
            else -> onLoginError(result)
        }
    }

    /**
     * Every non-success code reports the same invalid-password event name, while the alert text
     * comes from that code's own title and message resources.
     */
    private suspend fun onLoginError(errorType: OGLoginResponseCode) {
        Logger.error("Error logging in!")
        showOnboardingAlert(context, errorType.titleStrRes, errorType.messageStrRes)
        k_2.C("login-user-error-invalid-password", null)

        withContext(Dispatchers.Main.immediate) {
            binding.loginProgressBar.visibility = View.GONE
            // Re-evaluating the inputs re-enables the submit button only if the email is still
            // valid and the password non-blank.
            onTextInputChanged()
        }
    }
}
