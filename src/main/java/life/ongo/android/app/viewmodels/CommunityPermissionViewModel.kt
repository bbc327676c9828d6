/*
 * Holds community permissions loaded by the suspend function fetchPermissions, which callers must
 * run in a coroutine. A failed call is logged and keeps the previous value, which stays null until
 * a load succeeds.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import api.models.AccountApi
import life.ongo.android.app.models.api.common.OGCommunityPermissions
import logging.Logger

class CommunityPermissionViewModel(private val authService: AccountApi) : ViewModel() {
    var communityPermissions: OGCommunityPermissions? = null

    suspend fun fetchPermissions() {
        try {
            communityPermissions = authService.communityPermissions()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
