/*
 * Tracks whether a Facebook migration modal should show, through a read-only state flow that
 * starts at UNKNOWN. fetchStatus queries the account API on the IO dispatcher and moves the state
 * to NEEDS_MIGRATION or NONE. dismissModal moves the state to DISMISSED.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.models.AccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import life.ongo.android.app.managers.OGCommunityManager
import logging.Logger

class FacebookMigrationViewModel(private val authService: AccountApi) : ViewModel() {
    enum class State {
        UNKNOWN,
        NONE,
        NEEDS_MIGRATION,
        DISMISSED
    }

    private val mutableState = MutableStateFlow(State.UNKNOWN)
    val stateFlow = mutableState.asStateFlow()

    private suspend fun getNeedsMigration(): Boolean {
        // Any exception, including a null response hitting !!, is logged and counts as no
        // migration, so the state becomes NONE.
        return try {
            authService.checkFacebookMigration()!!.needsFacebookMigration
        } catch (e: Exception) {
            Logger.logError(e)
            return false
        }
    }

    fun fetchStatus() {
        // Only UNKNOWN and NEEDS_MIGRATION allow a query. Once the state is NONE or DISMISSED,
        // later calls do nothing, and any other community identifier never queries.
        val shouldShowModal = stateFlow.value != State.DISMISSED && stateFlow.value != State.NONE
        if (OGCommunityManager.currentCommunityIdentifier == "com.therunexperience" &&
            shouldShowModal) {
            viewModelScope.launch(Dispatchers.IO) {
                val needsMigration = getNeedsMigration()

                mutableState.value = if (needsMigration) {
                    State.NEEDS_MIGRATION
                } else {
                    State.NONE
                }
            }
        }
    }

    fun dismissModal() {
        viewModelScope.launch {
            mutableState.value = State.DISMISSED
        }
    }
}
