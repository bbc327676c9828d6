/*
 * Tracks whether the backend is under maintenance or has a scheduled alert, and exposes the result
 * as a read-only StateFlow for the UI. fetchStatus queries a status endpoint chosen from the
 * stored API URL in the background and maps the response to a State. isBackendUnderMaintenance
 * suspends and answers directly. Once dismissModal sets DISMISSED, fetchStatus stops updating the
 * state. A failed request is logged, treated as null and maps to UNKNOWN.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.models.SystemApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.services.retrofit.SystemStatusResponse
import logging.Logger
import preferences.PreferenceStore as PreferenceUtil

class MaintenanceModeViewModel(
    private val externalAPIService: SystemApi,
    private val prefsUtil: PreferenceUtil,
) : ViewModel() {

    /**
     * UNKNOWN covers both the initial state and a failed request, while NONE means a response
     * arrived with no maintenance flag and no alert.
     */
    enum class Mode {
        UNKNOWN,
        NONE,
        DISMISSED,
        SCHEDULED,
        UNDER_MAINTENANCE,
    }

    companion object

    data class State(
        val mode: Mode,
        val message: String?,
    )

    private val mutableState = MutableStateFlow(State(Mode.UNKNOWN, null))
    val state = mutableState.asStateFlow()

    private suspend fun getSystemStatus(): SystemStatusResponse? {
        /**
         * Only an exact match on the dev or production API URL picks their status endpoint; any
         * other server (a local one) answers the status itself.
         */
        val statusUrl = when (prefsUtil.getApiUrl()) {
            "https://api.dev.example" -> "https://status-api.dev.example/system"
            "https://api.production.example" -> "https://status-api.prod.example/system"
            else -> prefsUtil.getApiUrl().trimEnd('/') + "/system"
        }

        /**
         * Any exception from the call is logged and turned into null, so callers never see a throw
         * from here.
         */
        return try {
            externalAPIService.systemStatus(statusUrl)
        } catch (exception: Exception) {
            Logger.logError(exception)
            null
        }
    }

    fun fetchStatus() {
        // After a dismissal no further fetch runs, so the state stays DISMISSED for the life of
        // this ViewModel.
        if (state.value.mode == Mode.DISMISSED) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = getSystemStatus()
            // Missing fields count as not under maintenance, and the maintenance flag wins over
            // any alert text.
            val maintenance = result?.ongoWeb?.underMaintenance == true

            if (maintenance) {
                mutableState.value = State(Mode.UNDER_MAINTENANCE, "")
            } else {
                val message = result?.ongoWeb?.alert
                if (message.isNullOrBlank()) {
                    // For example, a response with a blank alert gives NONE, while a null result
                    // gives UNKNOWN; both carry an empty message.
                    mutableState.value = State(if (result == null) Mode.UNKNOWN else Mode.NONE, "")
                } else {
                    mutableState.value = State(Mode.SCHEDULED, message)
                }
            }
        }
    }

    /**
     * Makes a fresh request on every call and returns true if either that response or the last
     * published state says maintenance, so a failed request falls back to the stored state.
     */
    suspend fun isBackendUnderMaintenance() = withContext(Dispatchers.IO) {
        val result = getSystemStatus()
        result?.ongoWeb?.underMaintenance == true
            || state.value.mode == Mode.UNDER_MAINTENANCE
    }

    fun dismissModal() {
        // Sets the message to null, unlike fetchStatus, which sets an empty string.
        viewModelScope.launch { mutableState.value = State(Mode.DISMISSED, null) }
    }

}
