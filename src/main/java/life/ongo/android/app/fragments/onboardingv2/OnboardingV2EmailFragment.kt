/*
 * Runs a two-stage email login screen: an email field, then six single-character code fields.
 * Whether the view model holds an email decides which stage is showing. Clicks and editor actions
 * call requestEmailCode or submitCode. These run the view-model request on the IO dispatcher, then
 * switch to Main and pass the returned state to handleEmailResponse or handleCodeResponse.
 * EMAIL_FOUND leads to showCodeEntry, which swaps the email field for the code fields. A
 * SUCCESSFUL code starts MainActivity and finishes the current activity, while onTextInputChanged
 * keeps the next button enabled only while the current stage's input passes its check.
 */
package life.ongo.android.app.fragments.onboardingv2

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import codeinput.CodeInputKeyListener
import codeinput.CodeInputTextWatcher
import app.dispatch.CallbackDispatcher
import navigation.NavEventDispatcher

import app.databinding.EmailOnboardingBinding

import app.di.AppComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel

import helpers.InputText as InputTextReader

import helpers.isEmail

import validation.InputVerifier

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class OnboardingV2EmailFragment : OnboardingBaseFragment() {

  /**
   * Lazy so that getString runs only once the fragment has resources; the same map goes with every
   * k_2.C call in this class.
   */
  private val eventProps by lazy {
    mapOf("community" to getString(R.string.community_uuid))
  }

  /**
   * Lazy because binding is lateinit and only set in onCreateView, so reading it earlier would
   * throw; this order is also the order in which codeFromInputs joins the code characters.
   */
  private val codeInputs by lazy {
    listOf(
        binding.firstNameInput,
        binding.lastNameInput,
        binding.emailInput,
        binding.weightInput,
        binding.heightInput,
        binding.ageInput
    )
  }

  lateinit var binding: EmailOnboardingBinding
  lateinit var viewModel: OnboardingV2ViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    viewModel = (OGApplication.getComponent() as AppComponent).onboardingViewModelProvider.get()

    binding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_onboarding_v2_email, container, false
    )

    (activity as? AppCompatActivity)?.supportActionBar?.show()
    binding.secondaryButton.setOnClickListener { resendEmailCode() }
    binding.nextButton.setOnClickListener {
      // One button serves both stages: a non-null viewModel.email means the code stage is active.
      if (viewModel.email != null) submitCode() else requestEmailCode()
    }

    // If the view model already holds an email when the view is created, the code stage is shown
    // at once instead of the email field.
    if (viewModel.email != null) {
      showCodeEntry()
    }

    viewModel.isLoading.observe(viewLifecycleOwner, NavEventDispatcher(this, 6))
    viewModel.resendCountdown.observe(viewLifecycleOwner, CallbackDispatcher(this, 5))

    return binding.root
  }

  override fun onScreenResumed() {
    binding.mainInput.apply {
      verifier = InputVerifier.Email
      errorDescription = getString(R.string.onboarding_create_account_error_email)
      editText.addTextChangedListener(this@OnboardingV2EmailFragment)
      editText.setOnEditorActionListener { _, _, _ ->
        requestEmailCode()
        true
      }
    }

    val codeInputs = codeInputs
    // Builds one lambda per input that resets that input's background to the unfocused drawable;
    // each input's text watcher receives its own lambda.
    val resetFocusBgLambdas = codeInputs.map { { it.setBackgroundResource(R.drawable.onboarding_v2_verify_bg) } }
    // Neighbouring digit fields for each code input; the ends have none
    val initNextTargets = listOf(
        binding.lastNameInput,
        binding.emailInput,
        binding.weightInput,
        binding.heightInput,
        binding.ageInput,
        null
    )
    val initPrevTargets = listOf(
        null,
        binding.firstNameInput,
        binding.lastNameInput,
        binding.emailInput,
        binding.weightInput,
        binding.heightInput
    )

    // Index i lines up codeInputs, initNextTargets, initPrevTargets and resetFocusBgLambdas, so
    // all four lists must keep the same length and order.
    codeInputs.forEachIndexed { i, input ->
      input.addTextChangedListener(CodeInputTextWatcher(this, initNextTargets[i], resetFocusBgLambdas[i]))

      input.setOnKeyListener(CodeInputKeyListener(input, initPrevTargets[i]))

      // Only the last code field submits when the keyboard's Go action fires; the others rely on
      // their watchers to move on.
      if (i == codeInputs.lastIndex) {
        input.imeOptions = EditorInfo.IME_ACTION_GO
        input.setOnEditorActionListener { _, _, _ ->
          submitCode()
          true
        }
      }
    }
  }

  override fun onTextInputChanged() {
    if (viewModel.email != null) {
      // The button turns on only when the joined code text is exactly six characters, since
      // codeFromInputs returns null otherwise.
      binding.nextButton.isEnabled = !codeFromInputs().isNullOrBlank()
    } else {
      val email = InputTextReader.read(binding.mainInput)
      binding.nextButton.isEnabled = email.isEmail()
    }
  }

  private fun showCodeEntry() {
    val email = viewModel.email
    val context = context

    // Without a context or a non-blank email the title stays unchanged, but the layout still
    // switches to code entry below.
    if (!email.isNullOrBlank() && context != null) {
      val color = context.getColor(R.color.colorPrimaryAction)
      val formattedTitle = SpannableStringBuilder(getString(R.string.onboarding_v2_email_header_2))
      // Recorded before the append so the colour span covers only the email: a 20-character header
      // plus a 15-character email gives a span from 20 to 35.
      val start = formattedTitle.length

      formattedTitle.append(email)
      formattedTitle.setSpan(
          ForegroundColorSpan(color), start, formattedTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )

      binding.titleText.text = formattedTitle
    }

    // Stays disabled until onTextInputChanged sees a full six-character code.
    binding.nextButton.isEnabled = false
    binding.mainInput.visibility = View.GONE
    binding.footerText.visibility = View.VISIBLE
    binding.unitsLayout.visibility = View.VISIBLE
    binding.captionText.visibility = View.VISIBLE
    binding.secondaryButton.visibility = View.VISIBLE
    binding.iconImage.visibility = View.GONE
  }


  fun requestEmailCode() {
    k_2.C("email_login_attempt_login", eventProps)
    // A null text ends the call without starting any request.
    val email = binding.mainInput.editText.text?.toString() ?: return
    // The request runs on IO, and withContext switches back to Main because handleEmailResponse
    // changes views.
    lifecycleScope.launch(Dispatchers.IO) {
      val responseState = viewModel.requestEmailCode(email)

      withContext(Dispatchers.Main) {
        handleEmailResponse(this@OnboardingV2EmailFragment, responseState)
      }
    }
  }

  fun resendEmailCode() {
    // In the email stage viewModel.email is null, so this does nothing.
    if (viewModel.email != null) {
      k_2.C("email_login_resend_code_pressed", eventProps)

      val email = viewModel.email ?: InputTextReader.read(binding.mainInput)
      lifecycleScope.launch(Dispatchers.IO) {
        val responseState = viewModel.requestEmailCode(email)

        withContext(Dispatchers.Main) {
          handleEmailResponse(this@OnboardingV2EmailFragment, responseState)

          // Shown on Main right after handleEmailResponse has acted on the returned state.
          showSnackbar(R.string.onboarding_v2_email_resent, SnackbarIcon.SUCCESS)
        }
      }
    }
  }

  private suspend fun handleEmailResponse(
      fragment: OnboardingV2EmailFragment,
      state: OnboardingV2ViewModel.EmailResponseState
  ) {
    // States other than the four listed are ignored.
    when (state) {
      OnboardingV2ViewModel.EmailResponseState.EMAIL_FOUND -> fragment.showCodeEntry()
      OnboardingV2ViewModel.EmailResponseState.EMAIL_NOT_FOUND -> {
        k_2.C("email_login_email_not_found", fragment.eventProps)
        x.Y(
            fragment.findNavController(),
            OnboardingV2EmailFragmentDirections.actionOnboardingV2EmailFragmentToOnboardingV2NewAccountDialogFragment()
        )
      }
      OnboardingV2ViewModel.EmailResponseState.NETWORK_ERROR -> {
        showOnboardingAlert(
            fragment.context,
            R.string.onboarding_login_dialog_offline_title, R.string.onboarding_login_dialog_offline_message
        )
      }
      OnboardingV2ViewModel.EmailResponseState.UNKNOWN_ERROR -> {
        showOnboardingAlert(
            fragment.context,
            R.string.onboarding_create_account_dialog_error_title, R.string.onboarding_create_account_dialog_error_desc
        )
      }
      else -> Unit
    }
  }

  fun submitCode() {
    val email = viewModel.email
    val code = codeFromInputs()

    // An empty or short code, or a missing email, shows an alert on Main and sends no request.
    if (email.isNullOrBlank() || code.isNullOrBlank()) {
      lifecycleScope.launch(Dispatchers.Main) {
        showOnboardingAlert(
            context,
            R.string.onboarding_v2_error_code_empty_title, R.string.onboarding_v2_error_code_empty_message
        )
      }
      return
    }

    lifecycleScope.launch(Dispatchers.IO) {
      // Only the code is passed; the email it belongs to is already held by the view model.
      val responseState = viewModel.exchangeCodeForToken(code)

      withContext(Dispatchers.Main) {
        handleCodeResponse(responseState)
      }
    }
  }

  private fun handleCodeResponse(state: OnboardingV2ViewModel.CodeResponseState) {
    when (state) {
      OnboardingV2ViewModel.CodeResponseState.SUCCESSFUL -> {
        k_2.C("email_login_code_successful", eventProps)
        startActivity(Intent(context, MainActivity::class.java))
        // Finishing removes the onboarding activity from the back stack, so pressing back from
        // MainActivity does not return here.
        activity?.finish()
      }
      OnboardingV2ViewModel.CodeResponseState.INVALID_CODE -> {
        k_2.C(
            "email_login_invalid_code_entered", eventProps
        )
        showWarning(this, R.string.onboarding_v2_email_invalid_code)
        // Every code field gets the focus background to flag the bad code, and the button stays
        // off until a text change re-enables it.
        codeInputs.forEach { it.setBackgroundResource(R.drawable.onboarding_v2_verify_bg_focus) }
        binding.nextButton.isEnabled = false
      }
      OnboardingV2ViewModel.CodeResponseState.OFFLINE -> showWarning(this, R.string.onboarding_login_dialog_offline_message)
      OnboardingV2ViewModel.CodeResponseState.OTHER_ERROR -> showWarning(this, R.string.onboarding_create_account_dialog_error_desc)
      else -> Unit
    }
  }

  private fun codeFromInputs(): String? {
    val code = codeInputs.joinToString(
        "") { it.text.toString() }
    // Join example: fields "1","2","3","4","5","6" give "123456". If one field is empty the join
    // has five characters and the method returns null.
    return if (code.length != 6) null else code
  }


  companion object {
    const val ZERO = 0
  }
}
