/*
 * Wraps named SharedPreferences files behind one class. Every instance method funnels into the
 * companion's getPreferences, which sends "auth" to an encrypted file cached per name and per
 * application context and opens the other files through the application context. Writes use
 * apply(), so they land in memory at once and reach disk in the background. The unit system lives
 * both in "appPrefs" and in UnitConversionUtil: setUnitMeasurementSystem updates both, and
 * onAppCreated copies the stored value into the helper at startup.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import org.threeten.bp.ZonedDateTime

/**
 * The app's SharedPreferences files: "appPrefs" (settings, endpoint, launch flags), "auth"
 * (credentials, encrypted), "sync" (sync tokens), "community" (hidden ids, autoplay) and
 * "appUsage" (review prompt counters). Every read goes to the file, so any number of instances
 * see the same values. The DI hands it out as the app's PreferenceUtil and OGPrefsUtil too.
 */
class PreferenceStore {

    /**
     * Every alias below ends here, so any of them asked for "auth" returns the encrypted file.
     */
    fun getPreferences(name: String): SharedPreferences = Companion.getPreferences(name)

    fun preferencesFor(name: String): SharedPreferences = getPreferences(name)

    fun preferences(name: String): SharedPreferences = getPreferences(name)

    fun preference(name: String): SharedPreferences = getPreferences(name)

    fun getNamed(name: String): SharedPreferences = getPreferences(name)

    fun sharedPreferences(name: String): SharedPreferences = getPreferences(name)

    fun getEncryptedPreferences(name: String): SharedPreferences = Companion.getEncryptedPreferences(name)

    /**
     * A null value leaves the stored one as it is: a token refresh knows no password.
     */
    fun storeCredentials(email: String?, password: String?, token: String?, userId: String) {
        // One editor for all fields, so they are applied together; userId is always written, even
        // when the other three are null.
        val editor = getEncryptedPreferences(AUTH).edit()
        email?.let { editor.putString("email", it) }
        password?.let { editor.putString("password", it) }
        token?.let { editor.putString("token", it) }
        editor.putString("userId", userId)
        editor.apply()
    }

    /**
     * A stored empty userId reads as null, the same as a missing one.
     */
    fun getUserObjectId(): String? = getPreferences(AUTH).getString("userId", null)?.takeIf { it.isNotEmpty() }

    fun getUserId(): String? = getUserObjectId()

    /**
     * Sync tokens belong to one server, so their keys start with its address.
     */
    fun keyPrefix(): String = apiBaseUrl()

    /**
     * Falls back to DEFAULT_ENDPOINT when no endpoint is stored; the default is never written
     * back.
     */
    fun apiBaseUrl(): String = getPreferences(APP_PREFS).getString("endpoint", null) ?: DEFAULT_ENDPOINT

    fun getApiUrl(): String = apiBaseUrl()

    /**
     * A missing set gives an empty set; a stored set is the preference's own instance, which
     * Android says callers must not modify.
     */
    fun getHiddenObjectIds(): Set<String> = getPreferences(COMMUNITY).getStringSet("hiddenObjectIds", null) ?: emptySet()

    fun saveLastReviewRequest(time: ZonedDateTime) {
        // Stored as text through UnitConversionUtil.formatIsoDateTime, not as a number.
        getPreferences(APP_USAGE).edit().putString("lastReviewRequestTimestamp", UnitConversionUtil.formatIsoDateTime(time)).apply()
    }

    /**
     * "Don't ask again" restarts the prompt period from now, as a request does.
     */
    fun saveRatingsPromptDate(time: ZonedDateTime) = saveLastReviewRequest(time)

    /**
     * Counts toward the community participation that the review prompt asks for.
     */
    fun recordCommunityShare() {
        val usage = getPreferences(APP_USAGE)
        // Read, increment, write on the same file: a missing count reads as 0, so the first share
        // stores 1.
        usage.edit().putInt("communityPostsCount", usage.getInt("communityPostsCount", 0) + 1).apply()
    }

    /**
     * Defaults to true while the key has never been stored.
     */
    fun isFirstAppLaunch(): Boolean = getPreferences(APP_PREFS).getBoolean("firstAppLaunch", true)

    fun onReturningLaunch() {
        // A returning launch keeps every stored setting; onAppCreated loads them.
    }

    /**
     * Loads the stored unit system into the unit helpers.
     */
    fun onAppCreated() {
        // With no stored system the getter falls back to the helper's current value, so this
        // assignment then leaves the helper unchanged.
        UnitConversionUtil.measurementSystem = measurementSystem
    }

    fun clearSessionData() {
        // No session state is kept in preferences: progress lives in the database.
    }

    fun setShowOnboarding(show: Boolean) {
        getPreferences(APP_PREFS).edit().putBoolean("showOnboarding", show).apply()
    }

    fun setShowTips(show: Boolean) {
        // One edit turns both tips on or off together.
        getPreferences(APP_PREFS).edit().putBoolean("showSearchTip", show).putBoolean("showQuestionTip", show).apply()
    }

    /**
     * Unlike isFirstAppLaunch, an unset tip flag reads as false.
     */
    fun shouldShowSearchTip(): Boolean = getPreferences(APP_PREFS).getBoolean("showSearchTip", false)

    fun setSearchTipShown(show: Boolean) {
        getPreferences(APP_PREFS).edit().putBoolean("showSearchTip", show).apply()
    }

    fun shouldShowQuestionTip(): Boolean = getPreferences(APP_PREFS).getBoolean("showQuestionTip", false)

    fun setShouldShowQuestionTip(show: Boolean) {
        getPreferences(APP_PREFS).edit().putBoolean("showQuestionTip", show).apply()
    }

    /**
     * The stored name must equal an enum constant's name exactly: "Imperial" gives Imperial, while
     * "imperial" or a missing key falls back to the helper's current system rather than failing.
     */
    val measurementSystem: UnitMeasurementSystem
        get() = getPreferences(APP_PREFS).getString("unitSystem", null)
            ?.let { stored -> UnitMeasurementSystem.values().firstOrNull { it.name == stored } }
            ?: UnitConversionUtil.measurementSystem

    /**
     * Delegates to the companion, which writes the file and updates the helper.
     */
    fun setMeasurementSystem(system: UnitMeasurementSystem) = setUnitMeasurementSystem(system)

    /**
     * The run tracker's spoken start, pause and resume cues ("startPauseResume" setting).
     */
    val startPauseResume: Boolean
        get() = getPreferences(APP_PREFS).getBoolean("audioTtsStartPauseResume", true)

    val isSpeechEnabled: Boolean
        get() = startPauseResume

    /**
     * Distance between spoken run milestones in the user's unit; 0 turns them off.
     */
    val distanceIncrement: Float
        get() = getPreferences(APP_PREFS).getFloat("audioCueInterval", 1f)

    /**
     * Widens the stored float; an unset key gives 1.0.
     */
    val audioCueInterval: Double
        get() = distanceIncrement.toDouble()

    companion object {
        // File names passed to getPreferences; only AUTH is routed to the encrypted store.
        const val APP_PREFS = "appPrefs"
        const val AUTH = "auth"
        const val COMMUNITY = "community"
        const val APP_USAGE = "appUsage"

        /**
         * Used until the landing screen's picker stores an "endpoint".
         */
        const val DEFAULT_ENDPOINT = "https://api.production.example"

        // Opened encrypted files by name, guarded by the @Synchronized accessor and emptied
        // whenever the application context object changes.
        private val encrypted = HashMap<String, SharedPreferences>()
        // The context the cache was filled for, compared by identity.
        private var encryptedContext: Context? = null

        /**
         * "auth" is only ever read through its encrypted form.
         */
        fun getPreferences(name: String): SharedPreferences =
            if (name == AUTH) getEncryptedPreferences(name)
            else OGApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)

        fun getSharedPreferences(name: String): SharedPreferences = getPreferences(name)

        /**
         * Opened once per file and application context.
         */
        @Synchronized
        fun getEncryptedPreferences(name: String): SharedPreferences {
            val context = OGApplication.getAppContext()
            // A different context object empties the cache, so files are reopened against the
            // current context.
            if (encryptedContext !== context) {
                encrypted.clear()
                encryptedContext = context
            }
            // Only a cache miss builds the MasterKey and opens the file; later calls for the same
            // name get the same instance.
            return encrypted.getOrPut(name) {
                val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                EncryptedSharedPreferences.create(
                    context,
                    name,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
        }

        fun setUnitMeasurementSystem(system: UnitMeasurementSystem) {
            // File first, then helper, so readers of UnitConversionUtil see the new system at once
            // while the file write completes through apply().
            getPreferences(APP_PREFS).edit().putString("unitSystem", system.name).apply()
            UnitConversionUtil.measurementSystem = system
        }
    }
}
