package life.ongo.android.app.fragments.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * The moves out of the delete-account sheet, as the navigation graph declares them.
 */
class DeleteAccountDialogFragmentDirections private constructor() {
  companion object {
    /** On to the screen that confirms the contact email and sends the deletion request. */
    fun actionDeleteAccountToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteAccountDialogFragment_to_deleteAccountFragment)
  }
}
