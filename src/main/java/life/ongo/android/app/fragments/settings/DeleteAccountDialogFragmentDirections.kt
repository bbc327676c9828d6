/*
 * Holds the delete-account sheet's single navigation action. ActionOnlyNavDirections carries only
 * the action id, so the destination receives no arguments.
 */
package life.ongo.android.app.fragments.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * The delete-account sheet's one action: on to the form that sends the deletion request.
 */
class DeleteAccountDialogFragmentDirections private constructor() {
    companion object {
        fun actionDeleteAccountToProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_deleteAccountDialogFragment_to_deleteAccountFragment)
    }
}
