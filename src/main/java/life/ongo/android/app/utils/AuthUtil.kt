/*
 * Runs the account session: token refresh, password login, login-code exchange, signup, password
 * changes and logout, with every request going through the injected AccountApi. The login and
 * signup paths run on Dispatchers.IO and set authState to BUSY. A successful AuthLoginResponse is
 * handed to onLoggedIn, then credentials are written to PreferenceStore, and only after that is
 * LOGGED_IN set. A failure at any step ends in LOGGED_OUT and either a failure code or false.
 * onLoggedIn fills the shared companion fields, settles membership, identifies the user to the
 * enabled analytics and messaging SDKs, runs a full sync and schedules a 12-hour sync worker,
 * which logout2 later unwinds.
 */
package life.ongo.android.app.utils

import android.os.Build
import androidx.compose.foundation.text.k_2
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import com.facebook.login.LoginManager
import com.onesignal.OneSignal
import com.rudderstack.android.sdk.core.RudderTraits
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGMigrationManager
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.models.local.auth.OGIntercomMode
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.models.local.auth.OGResultWrapper
import life.ongo.android.app.services.retrofit.AppsFlyerUIDBody
import life.ongo.android.app.services.retrofit.AuthEmailBody
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.services.retrofit.AuthLoginResponse
import life.ongo.android.app.services.retrofit.AuthSignupBody
import life.ongo.android.app.services.retrofit.ChangePasswordBody
import life.ongo.android.app.services.retrofit.EmailLoginBody
import life.ongo.android.app.services.retrofit.SetPasswordBody
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel
import life.ongo.android.app.viewmodels.HomeViewModel
import life.ongo.android.app.viewmodels.LibraryViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import life.ongo.android.app.workers.OGSyncManagerWorker
import app.data.session.SyncDao
import api.models.AccountApi
import preferences.PreferenceStore
import logging.Logger
import livedata.setValueIfMutable
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import org.threeten.bp.ZonedDateTime

/**
 * Instance members are only the injected collaborators. The live session sits in the companion
 * object, so every instance reads and writes the same token, user and state.
 */
class AuthUtil(
  private val authService: AccountApi,
  private val syncDao: SyncDao,
  private val syncManager: OGSyncManager,
  private val migrationManager: OGMigrationManager,
  private val prefsUtil: PreferenceStore,
  private val communityManager: OGCommunityManager,
  private val paymentManager: OGPaymentManager,
  private val devCycleClient: DVCClient,
  private val communityDataSourceFactory: CommunityFeedDataSourceFactory,
  private val libraryViewModel: LibraryViewModel,
  private val homeViewModel: HomeViewModel,
  private val profileViewModel: ProfileViewModel,
  private val communityPermissionViewModel: CommunityPermissionViewModel,
  private val subscriptionCancellationViewModel: SubscriptionCancellationViewModel
) {

  /**
   * Process-wide session values. onLoggedIn sets token, userId and currentUser, and logout2 sets
   * all three back to null.
   */
  companion object {

    /**
     * Taken from the latest AuthLoginResponse. changePassword returns false without a request
     * while this is null.
     */
    @JvmStatic
    var token: String? = null

    /**
     * Copied from currentUser.objectId, so it is null when the login response carried no user.
     */
    @JvmStatic
    var userId: String? = null

    @JvmStatic
    var currentUser: OGUser? = null
      /**
       * Outside code can read the user but cannot replace it. Only onLoggedIn and logout2 in this
       * class assign it.
       */
      private set

    /**
     * Starts at INITIALIZING. The auth methods move it to BUSY and then to LOGGED_IN or
     * LOGGED_OUT, writing through setValueIfMutable from the IO dispatcher.
     */
    @JvmStatic
    val authState: MutableLiveData<OGAuthState> =
      MutableLiveData(OGAuthState.INITIALIZING)

    /**
     * Starts false and is rewritten by updateMembershipStatus on every login and every membership
     * check.
     */
    @JvmStatic
    val membershipActive: MutableLiveData<Boolean> = MutableLiveData(false)
  }

  /**
   * Shared post-authentication routine for refresh, login, code exchange and signup. Callers await
   * it before storing credentials and treat any exception from it as a failed login. The
   * OneSignal, AppsFlyer UID and local user update steps catch their own errors. Unguarded steps,
   * such as migrations, membership lookup, analytics identify and fullSync, abort the whole login
   * if they throw.
   */
  private suspend fun onLoggedIn(response: AuthLoginResponse) {
    val context = OGApplication.getAppContext()
    token = response.token
    currentUser = response.user
    userId = currentUser?.objectId

    // Runs with the new token and user already in place, and before any sync or screen data load
    // below.
    migrationManager.performMigrationsIfNecessary()

    communityManager.run {
      // A null community keeps the previously set community. currentMember is overwritten every
      // time, and becomes null when the response has no member.
      if (response.community != null) OGCommunityManager.setCommunity(response.community!!)
      OGCommunityManager.currentMember = response.communityMember
    }

    // The server's clock is passed so expiry is not judged by the device clock. The result later
    // decides whether PREMIUM_COACHING mode may register with Intercom.
    val isPremium: Boolean = updateMembershipStatus(
      serverTime = response.serverTime,
      member = response.communityMember
    )

    // Identity for analytics and Intercom comes from OGUser.getCurrentUser, not from
    // response.user. When it returns null, every block up to the OneSignal call is skipped.
    val user = OGUser.getCurrentUser()
    if (user != null) {
      // The formatted creation time is sent as the createdAt trait to both analytics identify
      // calls.
      val signupDate = UnitConversionUtil.formatIsoDateTime(user.createdAt)

      // Track login with RudderStack analytics
      if (k_2.Z) {
        val traits = RudderTraits()
        traits.putCreatedAt(signupDate)
        k_2.d0?.identify(user.objectId, traits, null)
      }

      // Track login with Segment
      if (k_2.a0) {
        val traits = Traits()
        traits.putCreatedAt(signupDate)
        traits.putFirstName(user.firstName)
        traits.putLastName(user.lastName)
        traits.putEmail(user.email)
        Analytics.with(context)
          .identify(user.objectId, traits, null)
      }

      // Track login with AppsFlyer
      if (k_2.b0) {
        Logger.info("AppsFlyer: User logged in: " + user.objectId)
        // The objectId becomes the AppsFlyer customer user ID. logout2 sets it back to null under
        // the same flag.
        AppsFlyerLib.getInstance().setCustomerUserId(user.objectId)
      }

      // Associate user for Intercom
      if (OGCommunityManager.isFeaturedCommunity()) {
        // With no mode set nothing happens. SUPPORT always registers, PREMIUM_COACHING registers
        // only when isPremium is true, and any other mode never does. Example: PREMIUM_COACHING,
        // no Play membership and an expired membership give isPremium false, so no Intercom login
        // is made.
        OGIntercomMode.currentMode?.also { mode ->

          val allowed = when (mode) {
            OGIntercomMode.SUPPORT -> true
            OGIntercomMode.PREMIUM_COACHING -> isPremium
            else -> false
          }

          if (allowed) {
            val email = user.email
            val userAttributes = UserAttributes.Builder()
              .withUserId(user.objectId)
              .withEmail(email)
              .withName(user.fullName)
              .build()

            val registration = Registration.create()
              .withUserId(user.objectId)
              .withUserAttributes(userAttributes)
            // The registration gets the email only when it is non-null. The attribute builder
            // above receives the value either way.
            email?.also { registration.withEmail(it) }

            Intercom.client().loginIdentifiedUser(registration)
            // logout2 checks this flag before calling Intercom logout and clears it afterwards, so
            // Intercom logout runs only after a registration here.
            k_2.c0 = true
          }
        }
      }
    }

    if (response.user?.objectId != null) {
      try {
        // An exception is logged and the rest of the login continues.
        OneSignal.R(response.user!!.objectId, null, null)
      } catch (e: Exception) {
        Logger.error(e)
      }
    }

    // Register AppsFlyerLib UID
    if (k_2.b0) {
      try {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        Logger.debug("AppsFlyerLib UID: ${uid}")

        // A null UID throws at the non-null assertion and lands in the outer catch. The
        // registration request is skipped and login still continues.
        val result = authService.registerAppsFlyerID(
          AppsFlyerUIDBody(stringValue = uid!!)
        )

        try {
          Logger.debug("Register AppsFlyerID Response: $result")
        } catch (e: Exception) {
          Logger.error(e)
        }

      } catch (e: Exception) {
        Logger.error(e)
      }
    }

    try {
      // A response without a user throws inside this try, so the local user update is skipped and
      // logged rather than failing the login.
      syncDao.updateUser(response.user ?: throw Exception("no user in response"))
    } catch (e: Exception) {
      Logger.error(e)
    }

    communityPermissionViewModel.fetchPermissions()
    response.user?.objectId?.let { objectId ->
      DVCClient.f(
        devCycleClient, DVCUser.builder().withUserId(objectId).build()
      )
    }

    // Callers await onLoggedIn, so they cannot report success until this call returns.
    syncManager.fullSync()

    // schedule long-interval sync worker
    val workManager = WorkManager.getInstance(context)
    // Fixed unique work name. With KEEP, logging in again while the work is already enqueued
    // leaves the existing schedule and its timing as they are instead of replacing it.
    val syncJobId = "sync_manager_job"
    // The worker needs a connected network and neither low battery nor low storage. Charging and
    // idle are not required. Both content URI trigger branches give an empty set, so no content
    // change starts the work.
    val constraints = Constraints(
      requiredNetworkType = NetworkType.CONNECTED,
      requiresCharging = false,
      requiresDeviceIdle = false,
      requiresBatteryNotLow = true,
      requiresStorageNotLow = true,

      contentUriTriggers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        mutableSetOf<Constraints.ContentUriTrigger>().toSet()
      else setOf<Constraints.ContentUriTrigger>()
    )
    // Repeats every 12 hours, and each run still waits for the constraints above.
    val request = PeriodicWorkRequestBuilder<OGSyncManagerWorker>(
      repeatInterval = 12,
      repeatIntervalTimeUnit = TimeUnit.HOURS
    ).setConstraints(constraints).build()

    workManager.enqueueUniquePeriodicWork(
      syncJobId,
      ExistingPeriodicWorkPolicy.KEEP,
      request
    )

    // Screen data loads run last, after the sync call and the worker scheduling.
    libraryViewModel.loadTags()
    homeViewModel.loadCards()
    subscriptionCancellationViewModel.loadSubscriptionPlan()
  }

  /**
   * Attempt to refresh the auth token, then to log in with stored email and password credentials
   */
  suspend fun attemptAutoLogin(): OGLoginResponseCode {

    // This block resolves to SUCCESS or OFFLINE. Anything other than SUCCESS falls through to the
    // stored-credential login below.
    val refreshResult = withContext(Dispatchers.IO) {
      authState.setValueIfMutable(OGAuthState.BUSY)
      val refreshCall = try {
        authService.refreshAuthToken()
      } catch (e: Exception) {

        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        // A refresh request that throws counts as OFFLINE, and the stored-credential login is
        // still tried.
        return@withContext OGLoginResponseCode.OFFLINE
      }


      try {
        // A non-2xx refresh reports OFFLINE here. authState is then set by the stored-credential
        // step below.
        if (!refreshCall.isSuccessful) return@withContext OGLoginResponseCode.OFFLINE
        // A null body throws at the non-null assertion and is handled like a failed onLoggedIn.
        onLoggedIn(refreshCall.body()!!)
      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext OGLoginResponseCode.OFFLINE
      }

      try {
        // A refresh never supplies a password, so null is passed. userId becomes an empty string
        // when the body has no user.
        prefsUtil.storeCredentials(
          email = refreshCall.body()?.user?.email,
          password = null,
          token = refreshCall.body()?.token,
          userId = refreshCall.body()?.user?.objectId ?: ""
        )
        authState.setValueIfMutable(OGAuthState.LOGGED_IN)
        return@withContext OGLoginResponseCode.SUCCESS
      } catch (e: Exception) {
        Logger.error(e)
      }

      authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
      OGLoginResponseCode.OFFLINE
    }
    if (refreshResult == OGLoginResponseCode.SUCCESS) {
      return refreshResult
    }

    // Reads the same "auth" encrypted store that logout2 clears. A missing key becomes an empty
    // string.
    val storedCredentials = prefsUtil.getEncryptedPreferences("auth")
    val email = storedCredentials.getString("email", null) ?: ""
    val password = storedCredentials.getString("password", null) ?: ""
    val authBodyUser = AuthLoginBody(email, password)

    // An empty email or password means nothing usable is stored, for example after logout2 removed
    // both keys. That case gives UNAUTHORIZED_PWD without any network call.
    return if (authBodyUser.email == "" || authBodyUser.password == "") {
      authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
      OGLoginResponseCode.UNAUTHORIZED_PWD
    } else {
      login(authBodyUser)
    }
  }

  /**
   * Attempt to log in to community
   * @param loginBody email and password credentials
   */
  suspend fun login(loginBody: AuthLoginBody): OGLoginResponseCode {


    return withContext(Dispatchers.IO) {

      // launch the login request and catch network failures
      val response = try {
        authState.setValueIfMutable(OGAuthState.BUSY)
        // OGResultWrapper.call reports the outcome as Success, GenericError or NetworkError, which
        // the when below handles. The catch only sees exceptions that escape the wrapper.
        OGResultWrapper.call { authService.login(loginBody) }

      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext OGLoginResponseCode.OFFLINE
      }

      when (response) {
        // on server-rejected login,
        is OGResultWrapper.GenericError -> {
          authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
          // A server rejection means wrong credentials, so it maps to UNAUTHORIZED_PWD, unlike the
          // OFFLINE result for a NetworkError.
          return@withContext OGLoginResponseCode.UNAUTHORIZED_PWD
        }
        // on network failure,
        is OGResultWrapper.NetworkError -> {
          authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
          return@withContext OGLoginResponseCode.OFFLINE
        }
        // on successful http response,
        is OGResultWrapper.Success -> {

          try {
            // perform on-login operations before committing login to storage
            onLoggedIn(response.value!!)
          } catch (e: Exception) {
            Logger.error(e)
            authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
            return@withContext OGLoginResponseCode.OFFLINE
          }


          try {
            // This path, like signup, stores the password, which gives attemptAutoLogin a
            // credential fallback when token refresh fails.
            prefsUtil.storeCredentials(
              email = loginBody.email,
              password = loginBody.password,
              token = response.value!!.token,
              userId = response.value!!.user?.objectId ?: ""
            )
            logIn("user-login")
            authState.setValueIfMutable(OGAuthState.LOGGED_IN)
            return@withContext OGLoginResponseCode.SUCCESS

          } catch (e: Exception) {
            Logger.error(e)
          }

          authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
          return@withContext OGLoginResponseCode.OFFLINE
        }
      }
    }

  }


  /**
   * Attempt to log in to community
   */
  suspend fun emailLogin(loginBody: EmailLoginBody): OGLoginResponseCode {
    return withContext(Dispatchers.IO) {
      // Every analytics event sent by this method carries the community UUID read from resources.
      val meta =
      mapOf<String, String>("community" to OGApplication.getAppContext().getString(R.string.community_uuid))
      val response = try {
        authState.setValueIfMutable(OGAuthState.BUSY)
        val call = authService.exchangeCodeForToken(loginBody)
        // Status code picks the result. 401 gives UNAUTHORIZED_CODE plus an invalid-code event,
        // 403 gives UNKNOWN_ERROR, and any other failure gives OFFLINE.
        if (!call.isSuccessful) {
          if(call.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
            k_2.C("email_login_invalid_code_entered", meta)
            return@withContext OGLoginResponseCode.UNAUTHORIZED_CODE
          }
          if(call.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
            return@withContext OGLoginResponseCode.UNKNOWN_ERROR
          }
          authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
          return@withContext OGLoginResponseCode.OFFLINE
        }
        // A successful status with an empty body throws here and ends in the catch as OFFLINE.
        call.body()!!

      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext OGLoginResponseCode.OFFLINE
      }

      try {
        // perform on-login operations before committing login to storage
        onLoggedIn(response!!)
      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext OGLoginResponseCode.OFFLINE
      }


      try {
        // No email or password is passed, so this login gives the stored-credential fallback in
        // attemptAutoLogin nothing new.
        prefsUtil.storeCredentials(
          email = null,
          password = null,
          token = response!!.token,
          userId = response!!.user?.objectId ?: ""
        )
        logIn("user-login")
        // The success event is sent after the login event and before the state becomes LOGGED_IN.
        k_2.C("email_login_code_successful", meta)
        authState.setValueIfMutable(OGAuthState.LOGGED_IN)
        return@withContext OGLoginResponseCode.SUCCESS

      } catch (e: Exception) {
        Logger.error(e)
      }

      authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
      return@withContext OGLoginResponseCode.OFFLINE

    }
  }

  /**
   * posts an analytics event for a login with the local provider
   */
  private fun logIn(event: String) = k_2.C(event, mapOf("provider" to "local"))

  /**
   * Attempt to create a new account on the community
   * @param authUser signup details
   */
  suspend fun emailSignup(authUser: AuthSignupBody): Boolean {
    return withContext(Dispatchers.IO) {
      try {
        // The result is true whenever the request does not throw. The response is not inspected,
        // and authState and stored credentials are left unchanged.
        authService.emailSignup(authUser)

        return@withContext true

      } catch (e: Exception) {
        Logger.error(e)
      }

      return@withContext false
    }
  }

  /**
   * Check if the user's email is available
   * @param email user's email to check
   */
  suspend fun checkEmailAvailability(email: String): Boolean {
    return withContext(Dispatchers.IO) {
      try {
        val eventParams = mapOf("email" to email)
        // The event is sent before the request, so it is recorded even when the check fails.
        k_2.C("signup-email-check", eventParams)

        val call = authService.checkEmailAvailability(
          AuthEmailBody(email)
        )

        // Returns true only when the address is both available and valid. A thrown request also
        // gives false.
        if (!call.isEmailAvailable || !call.isValidEmail) {
          return@withContext false
        }

        return@withContext true

      } catch (e: Exception) {
        Logger.error(e)
      }

      return@withContext false
    }
  }

  /**
   * Attempt to sign up with email and password credentials
   */
  suspend fun signup(authBodyUser: AuthSignupBody): Boolean {
    return withContext(Dispatchers.IO) {

      // launch the signup request and catch network failures
      val response = try {
        authState.setValueIfMutable(OGAuthState.BUSY)
        // The response is used directly, with no result wrapper. A thrown request ends in
        // LOGGED_OUT and false.
        authService.signup(authBodyUser)

      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext false
      }

      try {
        // perform on-signup operations before committing signup to storage
        onLoggedIn(response!!)
      } catch (e: Exception) {
        Logger.error(e)
        authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
        return@withContext false
      }


      try {
        // The password is stored, as in login, so attemptAutoLogin can fall back to it.
        prefsUtil.storeCredentials(
          email = authBodyUser.email,
          password = authBodyUser.password,
          token = response!!.token,
          userId = response!!.user?.objectId ?: ""
        )
        // Uses the signup event name, but the same provider as login.
        logIn("user-signup")
        authState.setValueIfMutable(OGAuthState.LOGGED_IN)
        return@withContext true
      } catch (e: Exception) {
        Logger.error(e)
      }

      authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
      return@withContext false
    }
  }

  /**
   * Create a password for a password-less OGAuth session
   * @param password new password body
   */
  suspend fun createPassword(password: SetPasswordBody): Boolean {
    return withContext(Dispatchers.IO) {

      val call = try {
        // Leaves authState and stored credentials unchanged. Only the boolean reports the outcome.
        authService.setPassword(password)

      } catch (e: Exception) {
        Logger.error(e)
        return@withContext false
      }

      // Only an exact 200 counts as success, so any other status, 2xx included, gives false.
      if (call.code() != 200)
        return@withContext false

      return@withContext true
    }
  }


  /**
   * Runs on the caller's dispatcher. A null member throws at the non-null assertion, and the
   * exception reaches the caller because nothing here catches it.
   */
  suspend fun checkMemberShip(): Boolean {
    val member = authService.checkMember()
    return updateMembershipStatus(member!!.serverTime, member)
  }

  /**
   * Change current user password
   * @param changePassword old and new password
   */
  suspend fun changePassword(changePassword: ChangePasswordBody): Boolean {
    return withContext(Dispatchers.IO) {
      // Needs a live session. A null userId, user email or token returns false before any request.
      val userId = userId ?: return@withContext false
      val email = currentUser?.email ?: return@withContext false
      val newPassword = changePassword.newPassword
      val token = token ?: return@withContext false

      try {
        val call = authService.changePassword(
          userId = userId,
          changePasswordBody = changePassword
        )

        // Only an exact 204 counts as success.
        if (call.code() != 204)
          return@withContext false

        // Stored credentials are rewritten with the new password, so a later stored-credential
        // login uses it. The token is the value read before the request.
        prefsUtil.storeCredentials(
          email = email,
          password = newPassword,
          token = token,
          userId = AuthUtil.userId ?: ""
        )
        return@withContext true

      } catch (e: Exception) {
        Logger.error(e)
      }

      return@withContext false
    }
  }

  /**
   * Logs out: wipes the stored login and the session ([logout2]), then the auth state says
   * LOGGED_OUT, so a later start routes to onboarding.
   */
  fun logout() {
    logout2()
    // The state changes only after the wipe, so observers reacting to LOGGED_OUT already see the
    // cleared session fields.
    authState.setValueIfMutable(OGAuthState.LOGGED_OUT)
  }

  /**
   * Wipes persisted information in SharedPreferences.
   */
  fun logout2() {
    // OneSignal errors are logged so the rest of the wipe still runs.
    try {
      if (!OneSignal.T("removeExternalUserId()")) {
        if (!OneSignal.T("removeExternalUserId()")) {
          OneSignal.R("", null, null)
        }
      }
    } catch (e: Exception) {
      Logger.error(e)
    }

    // Also ends any Facebook login session.
    LoginManager.getInstance().logOut()

    // Removes the four keys that storeCredentials is given, in one apply batch.
    val editor = prefsUtil.getEncryptedPreferences("auth").edit()

    editor.remove("email")
    editor.remove("password")
    editor.remove("token")
    editor.remove("userId")
    editor.apply()

    val appContext = OGApplication.getAppContext()

    // Each SDK is reset only under the same flag that gated its identify call in onLoggedIn.
    if (k_2.Z) {
      k_2.d0?.reset();
    }

    if (k_2.a0) {
      Analytics.with(appContext)
        .reset()
    }

    if (k_2.b0) {
      Logger.info("AppsFlyer: User logged out")
      AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

    if (k_2.c0) {
      Intercom.client().logout()
      k_2.c0 = false
    }

    DVCClient.h(devCycleClient)
    // Companion session fields are cleared after the SDK resets.
    token = null
    currentUser = null
    userId = null

    // clear community permissions and community state
    communityPermissionViewModel.communityPermissions = null
    // The id and identifier fall back to empty strings, not null.
    OGCommunityManager.currentCommunity = null
    OGCommunityManager.currentCommunityId = ""
    OGCommunityManager.currentCommunityIdentifier = ""
    OGCommunityManager.currentMember = null
  }

  /**
   * Request a password reset email for a given user email address.
   */
  suspend fun resetPassword(email: String): Boolean {
    return withContext(Dispatchers.IO) {
      try {
        // Returns true once the request does not throw. The response is not inspected.
        val user = AuthEmailBody(email)
        authService.resetPassword(user)
        return@withContext true

      } catch (e: Exception) {
        Logger.error(e)
      }
      return@withContext false
    }
  }

  /**
   * An active Google Play membership wins outright. Otherwise membershipExpires must be after the
   * server time, or after the device time when serverTime is null. Example: expiry 10:00 with
   * server time 09:00 gives true. A null member or no expiry date gives checkExpiry null, which
   * gives false. currentMember is set here only on a true result.
   */
  private suspend fun updateMembershipStatus(
    serverTime: ZonedDateTime?,
    member: OGCommunityMember?
  ): Boolean {
    if (paymentManager.hasCurrentGooglePlayMembership()) {
      OGCommunityManager.currentMember = member
      membershipActive.setValueIfMutable(true)
      return true
    }

    val coarseTime = serverTime ?: ZonedDateTime.now()
    val checkExpiry = member?.membershipExpires?.isAfter(coarseTime)

    // Null and false both fall through to inactive.
    if (checkExpiry == true) {
      OGCommunityManager.currentMember = member
      membershipActive.setValueIfMutable(true)
      return true
    }

    membershipActive.setValueIfMutable(false)
    return false
  }
}
