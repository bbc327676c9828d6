/*
 * Drives an email-code sign-in and sign-up flow: requestEmailCode asks the server to send a code,
 * exchangeCodeForToken trades that code for a login, and createAccount signs up with a display
 * name and the code. The calls must run in that order. requestEmailCode stores the address in
 * pendingEmail and, only on HTTP 200, in email, and the later two calls read these. Each call sets
 * isLoading while it runs and clears it in finally. A successful code request or signup starts a
 * 60-second resend countdown that publishes its remaining milliseconds through
 * resendCountdownSeconds.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.models.AccountApi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.services.retrofit.AuthEmailBody
import life.ongo.android.app.services.retrofit.AuthSignupBody
import life.ongo.android.app.services.retrofit.EmailLoginBody
import life.ongo.android.app.utils.AuthUtil
import logging.Logger

class OnboardingV2ViewModel(
    private val authService: AccountApi,
    private val authUtil: AuthUtil
) : ViewModel() {
    /**
     * Set by requestEmailCode before the request returns, and cleared together with email after a
     * successful login.
     */
    var pendingEmail: String? = null
    var email: String? = null
    /**
     * Shared with the countdown coroutines, which set it to -1 once a countdown finishes.
     */
    var resendCooldownMillis = 60_000L
    val isLoading = MutableLiveData(false)
    /**
     * The same LiveData object as isLoading, so observers of either see identical values.
     */
    val loadingState: MutableLiveData<Boolean> = isLoading
    val resendCountdownSeconds = MutableLiveData(-1L)
    /**
     * The same LiveData object as resendCountdownSeconds.
     */
    val resendCountdown: MutableLiveData<Long> = resendCountdownSeconds

    suspend fun createAccount(displayName: String, code: String): Boolean {
        // If pendingEmail is null, email!! below throws, the catch logs it, and the result is
        // false.
        email = pendingEmail
        isLoading.postValue(true)
        try {
            val success =
                authUtil.emailSignup(AuthSignupBody(displayName, code, email!!))

            // Counts the resend cooldown down in one-second ticks, then resets it to -1
            viewModelScope.launch(Dispatchers.Default) {
                resendCooldownMillis = 60_000L
                resendCountdownSeconds.postValue(60_000L)
                // After 60000 is posted, each one-second tick posts 59000, 58000 and so on down to
                // 0, so the loop ends after 60 ticks and -1 follows.
                while (resendCooldownMillis > 0) {
                    delay(1_000)
                    resendCooldownMillis -= 1000
                    resendCountdownSeconds.postValue(resendCooldownMillis)
                }
                resendCooldownMillis = -1L
                resendCountdownSeconds.postValue(-1L)
            }

            return success
        } catch (ce: Exception) {
            Logger.logException(ce)
        } finally {
            isLoading.postValue(false)
        }
        return false
    }

    suspend fun exchangeCodeForToken(code: String): CodeResponseState {
        isLoading.postValue(true)
        try {
            val response =
                authUtil.emailLogin(EmailLoginBody(email!!, code))
            return when (response) {
                OGLoginResponseCode.SUCCESS -> {
                    // Only SUCCESS clears both addresses, and finally still resets isLoading after
                    // this return.
                    pendingEmail = null; email = null; return CodeResponseState.SUCCESSFUL
                }
                OGLoginResponseCode.UNAUTHORIZED_CODE -> CodeResponseState.INVALID_CODE
                OGLoginResponseCode.OFFLINE -> CodeResponseState.OFFLINE
                else -> CodeResponseState.OTHER_ERROR
            }
        } catch (ce: Exception) {
            Logger.logException(ce)
        } finally {
            isLoading.postValue(false)
        }
        // Reached only when emailLogin throws, including when email is null.
        return CodeResponseState.OTHER_ERROR
    }

    suspend fun requestEmailCode(emailAddress: String): EmailResponseState {
        pendingEmail = emailAddress
        isLoading.postValue(true)
        return try {
            val response = authService.requestEmailCode(AuthEmailBody(emailAddress))
            when (response.code()) {
                200 -> {
                    // Only a 200 copies pendingEmail into email, which exchangeCodeForToken
                    // requires.
                    email = pendingEmail
                    viewModelScope.launch(Dispatchers.Default) {
                        resendCooldownMillis = 60_000L
                        resendCountdownSeconds.postValue(60_000L)
                        while (resendCooldownMillis > 0) {
                            delay(1_000)
                            resendCooldownMillis -= 1000
                            resendCountdownSeconds.postValue(resendCooldownMillis)
                        }
                        resendCooldownMillis = -1L
                        resendCountdownSeconds.postValue(-1L)
                    }
                    return EmailResponseState.EMAIL_FOUND
                }
                404 -> {
                    return EmailResponseState.EMAIL_NOT_FOUND
                }
                else -> EmailResponseState.UNKNOWN_ERROR
            }
        } catch (ie: IOException) {
            // This branch comes before the general Exception catch, so transport failures map to
            // NETWORK_ERROR rather than UNKNOWN_ERROR.
            Logger.logException(ie)
            EmailResponseState.NETWORK_ERROR
        } catch (e: Exception) {
            Logger.logException(e)
            EmailResponseState.UNKNOWN_ERROR
        } finally {
            isLoading.postValue(false)
        }
    }

    enum class EmailResponseState(val value: String) {
        EMAIL_FOUND("email_found"),
        EMAIL_NOT_FOUND("email_not_found"),
        NETWORK_ERROR("network_error"),
        UNKNOWN_ERROR("unknown_error")
    }

    enum class CodeResponseState(val value: String) {
        SUCCESSFUL("successful"),
        INVALID_CODE("invalid_code"),
        OFFLINE("offline"),
        OTHER_ERROR("other_error")
    }

    companion object
}
