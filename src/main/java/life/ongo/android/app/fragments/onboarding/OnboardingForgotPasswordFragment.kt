/*
 * Runs the forgot-password onboarding screen: it checks the typed email, asks AuthUtil to send a
 * password reset, and reports problems through alert dialogs chosen by index. A button click runs
 * onSubmitSelected on the IO dispatcher. On success it switches to the main thread for
 * onSubmitSuccessful, which replaces the form with a tappable "resubmit" line that leads to
 * resubmit. onCreateView must run first, because every other method reads the lateinit binding and
 * authUtil.
 */
package life.ongo.android.app.fragments.onboarding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.source.hls.m_2
import app.databinding.FormBinding
import app.di.AppComponent
import helpers.InputText as InputTextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.AuthUtil
import helpers.SearchUtil

class OnboardingForgotPasswordFragment : OnboardingBaseFragment() {

    // Title and description string resources of the alert dialogs, looked up by index
    private val dialogMessages = listOf(
        Pair(R.string.onboarding_forgot_password_dialog_missing_title, R.string.onboarding_forgot_password_dialog_missing_desc),
        Pair(R.string.onboarding_forgot_password_dialog_invalid_title, R.string.onboarding_forgot_password_dialog_invalid_desc),
        Pair(R.string.onboarding_forgot_password_dialog_error_title, R.string.onboarding_forgot_password_dialog_error_desc),
        Pair(R.string.onboarding_forgot_password_dialog_resent_title, R.string.onboarding_forgot_password_dialog_resent_desc)
    )

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormBinding
    private lateinit var authUtil: AuthUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_forgot_password, container, false)
        authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()

        binding.actionButton.setOnClickListener { onSubmitSelected() }

        updateLogoImage(binding.avatarView, null)

        return binding.root
    }

    fun onSubmitSelected() {
            // The reset request runs on the IO dispatcher, so view changes after success are
            // wrapped in withContext(Dispatchers.Main).
            lifecycleScope.launch(Dispatchers.IO) {
                val email = InputTextHelper.getText(binding.inputField)
                val properties = mapOf(Pair("email", email))

                // The blank check comes before the format check, so an empty field shows the
                // "missing" dialog (index 0) instead of "invalid" (index 1).
                if (email.isBlank()) {
                    showDialogMessage(0)
                    k_2.C("forgot-password-user-error-missing-info", properties)
                    return@launch
                }

                if (!SearchUtil.isValidEmail(email)) {
                    showDialogMessage(1)
                    k_2.C("forgot-password-user-error-invalid-email", properties)
                    return@launch
                }

                // A false result shows the generic error dialog (index 2) and leaves the form
                // visible, so the user can try again.
                val success = authUtil.resetPassword(email)
                if (success) {
                    withContext(Dispatchers.Main) {
                        onSubmitSuccessful(email)
                    }
                } else {
                    showDialogMessage(2)
                    k_2.C("forgot-password-fail", properties)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        k_2.D("forgot-password", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spacer = binding.spacer
        spacer.post(m_2(spacer, 3))
    }

    override fun onScreenResumed() {
        // Registers this fragment as a TextWatcher, which drives onTextInputChanged.
        binding.inputField.editText?.addTextChangedListener(this)
    }

    override fun onTextInputChanged() {
        // If editText is null, text is null and toString() yields "null", which fails email
        // validation and so disables the button.
        val email = binding.inputField.editText?.text.toString()
        binding.actionButton.isEnabled = SearchUtil.isValidEmail(email)
    }

    /**
     * Shows the submitted state: a bold subtitle, a space, then the resubmit text in the primary
     * action colour. Hiding the input and button leaves the title tap as the only way to send the
     * email again.
     */
    private fun onSubmitSuccessful(email: String) {
        binding.subtitleView.setText(R.string.onboarding_forgot_password_submitted_title)

        val context = binding.root.context
        val primaryColor = ContextCompat.getColor(context, R.color.colorPrimaryAction)
        val subtitle = getString(R.string.onboarding_forgot_password_submitted_subtitle)
        val resubmit = getString(R.string.onboarding_forgot_password_resubmit)
        val spannableString = SpannableStringBuilder().bold {
            append(subtitle)
        }.append(" ").color(primaryColor) {
            append(resubmit)
        }

        binding.titleView.text = spannableString
        binding.titleView.setOnClickListener(OnboardingResubmitClickListener(this, email))

        binding.inputField.isGone = true
        binding.actionButton.isGone = true

        k_2.C("forgot-password-success", mapOf(Pair("email", email)))
    }

    /**
     * Runs on lifecycleScope's default main dispatcher. Success shows the "resent" dialog (index
     * 3) and failure shows the error dialog (index 2).
     */
    fun resubmit(email: String) {
        lifecycleScope.launch {
            val success = authUtil.resetPassword(email)
            if (success) {
                showDialogMessage(3)
            } else {
                showDialogMessage(2)
                k_2.C("forgot-password-fail", mapOf(Pair("email", email)))
            }
        }
    }

    /**
     * Indexes dialogMessages as 0 missing, 1 invalid, 2 error and 3 resent; any other index throws
     * IndexOutOfBoundsException. The fragment's context is passed as it is and can be null.
     */
    private suspend fun showDialogMessage(index: Int) {
        val items = dialogMessages[index]
        showOnboardingAlert(context, items.first, items.second)
    }
}
