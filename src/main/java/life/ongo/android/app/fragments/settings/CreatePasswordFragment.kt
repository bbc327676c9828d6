/*
 * Screen where a signed-in user sets an account password, entered once in passwordInput and
 * repeated in emailInput. onCreateView fills the header from AuthUtil.currentUser and wires the
 * submit button. onScreenResumed registers the fragment as the text watcher of both fields, and
 * onTextInputChanged enables submit when the two entries match and pass isValidPassword.
 * Submitting runs onSavePassword in a coroutine: it shows the loading bar and sends the password
 * through authUtil. On success it leaves the screen and shows a snackbar; on failure it hides the
 * loading bar and shows an alert.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.InputFormBinding
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.services.retrofit.SetPasswordBody
import life.ongo.android.app.utils.AuthUtil
import app.ui.showSnackbar
import helpers.isValidPassword

class CreatePasswordFragment : OnboardingBaseFragment() {

    companion object {

        /**
         * Switches to the main thread because callers run on Dispatchers.IO and views may only be
         * touched on the main thread. It then re-runs onTextInputChanged so the submit button's
         * enabled state is recomputed after the loading bar changes.
         */
        private suspend fun CreatePasswordFragment.setLoading(
            isLoading: Boolean,
        ) {
            withContext(Dispatchers.Main.immediate) {
                binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                onTextInputChanged()
            }
        }


        /**
         * Declared as an extension in the companion so it can reach the private binding and
         * authUtil of the fragment it is called on.
         */
        fun CreatePasswordFragment.onSavePassword() {
            lifecycleScope.launch(Dispatchers.IO) {
                setLoading(true)
                val password: String = binding.passwordInput.text.toString()
                val setPasswordBody: SetPasswordBody = SetPasswordBody(password)
                // Suspends on the IO dispatcher until the request finishes; a false result takes
                // the error branch below.
                val isSuccessful = authUtil.createPassword(setPasswordBody)
                if (isSuccessful) {
                    withContext(Dispatchers.Main.immediate) {
                        // Pops this screen first; the snackbar is then shown on the host
                        // activity's ogActivityTop view, so it stays visible after the pop.
                        findNavController().navigateUp()

                        val ogActivity = activity as? OGActivity
                        ogActivity?.let {
                            val message = getString(R.string.settings_create_pwd_successful)
                            it.showSnackbar(R.id.ogActivityTop,
                                            message,
                                            true,
                                            SnackbarIcon.SUCCESS,
                                            duration = 5000)
                        }
                    }
                } else {
                    // The loading bar is hidden only on failure, because on success the fragment
                    // has already navigated away.
                    setLoading(false)
                    OnboardingBaseFragment.showOnboardingAlert(context,
                                        R.string.settings_create_pwd_dialog_error_title,
                                        R.string.onboarding_create_account_dialog_error_desc)
                }
            }
        }

    }

    /**
     * Both are lateinit and set only in onCreateView; any access before it, such as an early
     * onScreenResumed, throws UninitializedPropertyAccessException.
     */
    private lateinit var authUtil: AuthUtil
    private lateinit var binding: InputFormBinding


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The cast throws ClassCastException if the application component is not an AppComponent.
        val ogComponent = (OGApplication.getComponent() as AppComponent)
        authUtil = ogComponent.authUtilProvider.get()

        val view =
            DataBindingUtil.inflate<InputFormBinding>(inflater,
                                                      R.layout.fragment_create_password,
                                                      container,
                                                      false).apply {

                // With no current user or avatar URL, the placeholder drawable is shown instead of
                // a loaded image.
                Glide.with(root)
                    .load(AuthUtil.currentUser?.avatarUrl)
                    .placeholder(R.drawable.avatar_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(this.iconView)

                // Clips the drawn avatar to the view's outline, so the image takes the shape given
                // by the view's background.
                this.iconView.clipToOutline = true

                this.messageText.text = AuthUtil.currentUser?.fullName

                this.nameInput.setText(AuthUtil.currentUser?.email)

                // Must be assigned before the click listener can fire, because onSavePassword and
                // onTextInputChanged read binding.
                this@CreatePasswordFragment.binding = this
                this.submitButton.setOnClickListener {
                    onSavePassword()
                }
            }.root


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When hosted by any activity other than OGActivity, the toolbar logo and bottom
        // navigation are left unchanged.
        val ogActivity = activity as? OGActivity
        ogActivity?.let {
            it.setToolbarLogoVisible(false)
            it.setBottomNavigationVisible(false)
        }
    }

    override fun onScreenResumed() {
        binding.let {
            it.passwordInput.addTextChangedListener(this)
            it.emailInput.addTextChangedListener(this)
        }
    }

    override fun onTextInputChanged() {
        val password: String = binding.passwordInput.text.toString()
        val confirmPassword: String = binding.emailInput.text.toString()
        val newValid: Boolean = password.isValidPassword()
        val passwordSame: Boolean = password == confirmPassword

        // Submit is enabled only for a valid password entered twice identically
        binding.submitButton.isEnabled = newValid && passwordSame
    }

}
