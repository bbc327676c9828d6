/*
 * Requests account deletion for a contact email on IO and publishes the outcome in deleteResult:
 * null until an attempt finishes, then the response's success flag, or false when the call throws.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.models.AccountApi
import livedata.setValueIfMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.services.retrofit.ContactEmailBody
import logging.logException

class SettingDeleteAccountViewModel(
    private val authService: AccountApi
) : ViewModel() {

    var deleteResult = MutableLiveData<Boolean?>(null)

    fun deleteAccount(email: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null email throws here and is caught, so it is reported as false.
                val body = ContactEmailBody(contactEmail = email!!)
                val response = authService.deleteAccount(body)
                setDeleteResult(response.isSuccessful)
            } catch (e: Exception) {
                setDeleteResult(false)
                logException(e)
            }
        }
    }

    fun setDeleteResult(success: Boolean?) {
        deleteResult.setValueIfMutable(success)
    }
}
