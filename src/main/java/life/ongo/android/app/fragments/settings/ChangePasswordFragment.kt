/*
 * Lets the user change their password: onScreenResumed registers this fragment as text watcher on
 * both inputs and attaches the submit listener, onTextInputChanged enables submit only when the
 * first input is filled and the password passes isValidPassword, and onChangePasswordSelected
 * performs the request. That request runs on Dispatchers.IO in lifecycleScope, hops to the main
 * thread for UI updates, and shows an alert chosen from messagePairs on a validation or request
 * failure. authUtil is set in onCreateView, so that must run before any submission.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.NavigationClickListener
import app.databinding.AuthFormBinding
import app.di.AppComponent
import helpers.isFilled
import helpers.isValidPassword
import helpers.navController
import helpers.textOf
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.services.retrofit.ChangePasswordBody
import life.ongo.android.app.utils.AuthUtil

class ChangePasswordFragment : OnboardingBaseFragment() {

    lateinit var binding: AuthFormBinding

    lateinit var authUtil: AuthUtil

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Index 0 holds the missing-input title and description, and index 1 holds the generic error
     * pair; showMessageDialog picks one by index.
     */
    private val messagePairs = listOf(
        Pair(
            R.string.settings_change_pwd_dialog_missing_title,
            R.string.settings_change_pwd_dialog_missing_desc
        ),
        Pair(
            R.string.settings_change_pwd_dialog_error_title,
            R.string.settings_change_pwd_dialog_error_desc
        ),
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // binding
        binding = DataBindingUtil.inflate<AuthFormBinding>(
            inflater,
            R.layout.fragment_change_password,
            container,
            false
        ).apply {
            (OGApplication.component as AppComponent).also {
                // The cast throws if OGApplication.component is not an AppComponent.
                authUtil = it.authUtilProvider.get()
            }

            updateLogoImage(logoImage, null)
        }

        return binding.root
    }

    override fun onTextInputChanged() {
        val email = binding.emailInput.textOf()
        val password = binding.passwordInput.textOf()

        binding.submitButton.isEnabled =
            email.isFilled() && password.isValidPassword()
    }

    /**
     * Runs on Main.immediate so it can be called from the IO coroutine, then re-evaluates the
     * submit button from the current inputs.
     */
    private suspend fun setLoading(isLoading: Boolean) = withContext(Dispatchers.Main.immediate) {
        binding.run {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            onTextInputChanged()
        }
    }

    /**
     * The default 0 shows the missing-input alert; any id outside 0..1 throws
     * IndexOutOfBoundsException.
     */
    private suspend fun showMessageDialog(id: Int = DEFAULT_ID) = messagePairs[id].let {
        showOnboardingAlert(
            context,
            title = it.first,
            message = it.second
        )
    }

    // region nav
    fun onChangePasswordSelected() = lifecycleScope.launch(Dispatchers.IO) {
        setLoading(true)

        val email = binding.emailInput.textOf()
        // These two values feed ChangePasswordBody below: the first input's text becomes
        // oldPassword and the second becomes newPassword.
        val password = binding.passwordInput.textOf()

        // basic validation
        if (email.isBlank() || !password.isValidPassword()) {
            k_2.C("change-password-user-error", null)
            showMessageDialog()
            return@launch
        }

        // change password
        val success = authUtil.changePassword(
            ChangePasswordBody(
                oldPassword = email,
                newPassword = password
            )
        )

        // A false result from changePassword logs the failure, shows the error alert at index 1,
        // then clears the loading state.
        if (success) {
            // success.
            withContext(Dispatchers.Main.immediate) {
                k_2.C("change-password-success", null)

                // display a toast
                Toast.makeText(
                    requireContext(),
                    R.string.settings_change_pwd_successful,
                    Toast.LENGTH_LONG
                ).show()

                // navigate back
                this@ChangePasswordFragment.navController().popBackStack()
            }

            // Returning here skips setLoading(false), since the screen has already been popped.
            return@launch

        } else {
            // fail
            k_2.C("change-password-fail", null)

            // show alert
            showMessageDialog(1)
        }

        setLoading(false)
    }
    // endregion

    // region events
    override fun onResume() {
        super.onResume()
        k_2.D("change-password", null)
    }

    override fun onScreenResumed() {
        binding.apply {
            emailInput.editText.addTextChangedListener(this@ChangePasswordFragment)
            passwordInput.editText.addTextChangedListener(this@ChangePasswordFragment)
            submitButton.setOnClickListener(NavigationClickListener(this@ChangePasswordFragment, 7))
        }
    }
    // endregion
}
