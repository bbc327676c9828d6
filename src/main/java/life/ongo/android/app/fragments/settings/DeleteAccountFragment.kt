/*
 * Shows a screen where the user confirms account deletion by entering an email address.
 * onCreateView gets the view model from the app component and inflates the binding. It then wires
 * a confirmation dialog to the button and a validating text watcher to the email field, and
 * finally prefills the field with the current user's email. The watcher is attached before the
 * prefill, so the prefilled text passes through the same validation that enables the button. The
 * deletion itself runs only from the dialog's positive button.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.DeleteAccountBaseBinding
import app.di.AppComponent
import helpers.SearchUtil
import kotlin.text.Regex
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.OGUtils
import life.ongo.android.app.viewmodels.SettingDeleteAccountViewModel

class DeleteAccountFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before the view is created throws.
     */
    lateinit var viewModel: SettingDeleteAccountViewModel

    lateinit var binding: DeleteAccountBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = (OGApplication.getComponent() as AppComponent).deleteAccountViewModelProvider.get()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, container, false)

        // The click only opens a yes/no dialog; nothing is deleted until the positive button is
        // pressed.
        binding.button.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle(R.string.delete_account_confirm_title)
            builder.setMessage(R.string.delete_account_confirm_message)
            // The email is read from the field when "yes" is pressed, not when the dialog opened.
            // The coroutine runs in lifecycleScope, and the dialog is dismissed at once without
            // waiting for it to finish.
            builder.setPositiveButton(R.string.yes) { dialog, _ ->
                lifecycleScope.launch {
                    // The result goes to deleteResult, which OGActivity observes: on success the
                    // user is signed out, on failure a snackbar shows and the user stays signed in.
                    viewModel.deleteAccount(binding.emailField.text?.toString())
                }
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }

        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If s is null, the safe call yields null and toString() gives the text "null",
                // which has no "@" and so fails the check below.
                val email = s?.trim().toString()
                val isEmailValid = SearchUtil.hasText(email) &&
                    Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matches(email)
                binding.button.isEnabled = isEmailValid
                // The end icon shows or hides in step with the button's enabled state.
                binding.inputLayout.isEndIconVisible = isEmailValid
            }

            override fun afterTextChanged(s: Editable?) {
                // No-op
            }
        })

        binding.emailField.setText(AuthUtil.currentUser?.email)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.run {
            // ADJUST_PAN pans the activity window so the focused field stays above the keyboard
            // rather than the layout being resized.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setToolbarLogoVisible(false)
        }
    }
}
