/*
 * Saves edited first and last names for the signed-in user: updateUser writes them onto the cached
 * current user, runs a minimal sync, then forces ProfileViewModel to reload the logged-in profile,
 * while saving brackets the background job and updateSuccess reports its outcome.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.setValueIfMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.ConsumableLiveData
import logging.logException

class ProfileSettingsViewModel(
    private val syncManager: OGSyncManager,
    private val profileViewModel: ProfileViewModel
) : ViewModel() {

    /**
     * Nothing in this class assigns the originals, so callers set them to give updateHasChanges a
     * baseline.
     */
    var originalFirstName: String? = null
    var originalLastName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var hasChanges: Boolean = false

    val updateSuccess = ConsumableLiveData<Boolean>()

    val saving = MutableLiveData(false)

    /**
     * Any exception from the sync or the reload is logged and reported as false, and saving is
     * reset in finally on both paths.
     */
    fun updateUser() {
        saving.setValueIfMutable(true)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val firstNameStr = firstName.toString()
                val lastNameStr = lastName.toString()

                val currentUser = AuthUtil.currentUser

                if (currentUser != null) {
                    currentUser.firstName = firstNameStr
                    currentUser.lastName = lastNameStr
                }

                syncManager.sync(OGSyncMode.Minimal)

                profileViewModel.loadLoggedInUserProfile(forceReload = true)

                updateSuccess.setValueIfMutable(true)
            } catch (e: Exception) {
                logException(e)
                updateSuccess.setValueIfMutable(false)
            } finally {
                saving.setValueIfMutable(false)
            }
        }
    }

    // Changes count only when both names are filled in and one of them differs from the original
    fun updateHasChanges() {
        // For example, originals Ann/Lee with edits Ann/Li give true, while a blank first name
        // gives false whatever the last name is.
        hasChanges =
            !firstName.isNullOrBlank() &&
                !lastName.isNullOrBlank() &&
                (firstName != originalFirstName || lastName != originalLastName)
    }
}
