/*
 * Sets the process up at launch in a fixed order. It first installs time zone data, the light
 * theme and the dependency component, and reads AppHelper from that component. It then starts the
 * analytics, push, messaging and speech SDKs, where each analytics SDK runs only when its key
 * resource is present. Next it applies first-launch preferences, loads the bundled default
 * community and wires the media cache, and finally it starts auto-login. The same class also
 * receives activity lifecycle callbacks, and each one passes a fixed event name to k_2.C.
 */
package life.ongo.android.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.gestures.s
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.text.k_2
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.gms.measurement.internal.w_2
import com.onesignal.OneSignal
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.segment.analytics.Analytics
import core.CoreModule
import data.DataModule
import app.ui.OGComponent
import app.di.AppComponent
import integrations.AnalyticsIntegration
import io.intercom.android.sdk.Intercom
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.NotificationChannelSetup
import life.ongo.android.app.utils.TextToSpeechHelper
import life.ongo.android.app.utils.UnitMeasurementSystem
import logging.Logger
import preferences.PreferenceStore
import com.jakewharton.threetenabp.AndroidThreeTen
import storage.StorageModule

class OGApplication : Application(), Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()

        // Install the zone rules initializer once per process
        AndroidThreeTen.init(this)

        // Apply night mode 1 to every delegate that already exists
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // This must be set before initComponent, which reads it through getAppContext; reading the
        // lateinit earlier would throw UninitializedPropertyAccessException.
        appContext = applicationContext
        initComponent()

        // The cast reaches appStateProvider on AppComponent, and helper must be assigned here
        // because every later getHelper() call reads this lateinit field.
        helper = (getComponent() as AppComponent).appStateProvider.get()

        val rudderWriteKey = getString(R.string.rudderstack_write_key)
        val rudderDataPlaneUrl = getString(R.string.rudderstack_data_plane_url)

        // RudderStack is set up only when both the write key and the data plane URL resources are
        // non-blank; otherwise k_2.d0 and k_2.Z are left as they were.
        if (rudderWriteKey.isNotBlank() && rudderDataPlaneUrl.isNotBlank()) {
            k_2.d0 = RudderClient.getInstance(
                this,
                rudderWriteKey,
                RudderConfig.Builder()
                    .withDataPlaneUrl(rudderDataPlaneUrl)
                    .withTrackLifecycleEvents(true)
                    .withRecordScreenViews(true)
                    .build()
            )
            k_2.Z = true
        }

        val segmentWriteKey = getString(R.string.segment_write_key)

        // This check uses isNotEmpty while the other keys use isNotBlank, so a Segment key made
        // only of spaces still builds a client.
        if (segmentWriteKey.isNotEmpty()) {
            val segmentBuilder = Analytics.Builder(this, segmentWriteKey)
            segmentBuilder.use(AnalyticsIntegration.factory)
            segmentBuilder.trackApplicationLifecycleEvents()
            val segment = segmentBuilder.build()

            // Installs the built client as the process-wide Segment singleton, with the
            // integration factory and lifecycle tracking already applied.
            Analytics.setSingletonInstance(segment)
            k_2.a0 = true
        }

        val appsFlyerDevKey = getString(R.string.appsflyer_dev_key)

        if (appsFlyerDevKey.isNotBlank()) {
            AppsFlyerLib.getInstance().apply {
                // AppsFlyer is initialised with the dev key and then started; the deep-link
                // subscription below registers an empty callback.
                init(appsFlyerDevKey, w_2.z, this@OGApplication)
                start(this@OGApplication)

                subscribeForDeepLink { }
            }
            k_2.b0 = true
        }

        NotificationChannelSetup.createNotificationChannels(this)

        // Any exception during OneSignal setup is logged, and the rest of onCreate still runs.
        try {
            OneSignal.z(this)
            OneSignal.Q(getString(R.string.onesignal_app_id))

            // The handler passes "app-opened" with the action and notification fields to k_2.C;
            // the title is sent twice, under both notification_title and title.
            OneSignal.n = OneSignal.OSNotificationOpenedHandler { result ->
                k_2.C("app-opened", mapOf(
                    "action_id" to result.action.actionId,
                    "action_type" to result.action.type.toString(),
                    "notification_body" to result.notification.body,
                    "notification_id" to result.notification.notificationId,
                    "notification_title" to result.notification.title,
                    "sound_uri" to result.notification.sound,
                    "title" to result.notification.title
                ))
            }

            if (OneSignal.o) {
                OneSignal.h()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Intercom is initialised with its launcher and in-app messages hidden and with bottom
        // padding taken from a dimension resource; failures are logged and do not stop startup.
        try {
            val intercomAppId = applicationContext.getString(R.string.intercom_app_id)
            val intercomApiKey = applicationContext.getString(R.string.intercom_api_key)
            val homeFabPadding = resources.getDimensionPixelSize(R.dimen.home_intercom_fab_padding)

            Intercom.initialize(this, intercomApiKey, intercomAppId)
            Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            Intercom.client().setBottomPadding(homeFabPadding)
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Asks for the Google TTS engine by package name and uses TextToSpeechHelper as the
        // listener for when initialisation finishes.
        TextToSpeechHelper.tts = TextToSpeech(this, TextToSpeechHelper, "com.google.android.tts")

        registerActivityLifecycleCallbacks(this)
        // Observes the lifecycle of the whole process rather than of single activities, so the
        // observer sees one start and one stop as the app as a whole becomes visible or hidden.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionBackgroundModeObserver(getHelper()))

        if (getHelper().prefsUtil.isFirstAppLaunch()) {
            val preferenceStore = PreferenceStore()
            // The unit system follows the default locale's country. For example, en_US gives "US"
            // and Imperial, while de_DE gives "DE" and Metric; an empty country also falls to
            // Metric.
            when (Locale.getDefault().country.uppercase(Locale.ENGLISH)) {
                "US", "MM", "LR" -> PreferenceStore.setUnitMeasurementSystem(UnitMeasurementSystem.Imperial) // United States, Myanmar & Liberia use imperial units
                else -> PreferenceStore.setUnitMeasurementSystem(UnitMeasurementSystem.Metric)
            }

            preferenceStore.setShowOnboarding(true)
            preferenceStore.setShowTips(true)

            // Stores firstAppLaunch as false in the appPrefs preferences; apply() updates memory
            // at once and writes to disk in the background.
            val editor = PreferenceStore.getPreferences("appPrefs").edit()
            editor.putBoolean("firstAppLaunch", false)
            editor.apply()
        } else {
            getHelper().prefsUtil.onReturningLaunch()
        }

        loadDefaultCommunity(getHelper().communityManager)
        getHelper().prefsUtil.onAppCreated()

        // Setup the ExoPlayer download cache
        val cache = getHelper().downloadCache
        // MediaSourceUtil keeps the cache itself and a CacheDataSource factory bound to the same
        // cache instance.
        MediaSourceUtil.cache = cache
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(cache)
        MediaSourceUtil.dataSourceFactory = cacheDataSourceFactory

        // The scope is created and not kept, so the login job runs on the IO dispatcher without
        // being tied to any lifecycle, and onCreate returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            getHelper().authUtil.attemptAutoLogin()
        }
    }

    companion object {
        /**
         * The JvmName avoids a JVM signature clash between this property's getter and the explicit
         * getAppContext function; component and getComponent are handled the same way.
         */
        @get:JvmName("appContext")
        lateinit var appContext: Context
        private lateinit var ogComponent: OGComponent

        val component: OGComponent
            @JvmName("component") get() = ogComponent

        /**
         * Function to create the [OGComponent] object using the designated component
         * classes and provision values. Simple dependency injection.
         */
        fun initComponent() {
            val context = getAppContext()
            // Builds the component from three modules, instances of s and e_2, and the context, so
            // appContext must already be assigned.
            ogComponent = AppComponent(
                CoreModule(),
                DataModule(),
                StorageModule(),
                s(),
                e_2(),
                context
            )
        }

        /**
         * Getter for a global application context.
         */
        fun getAppContext(): Context {
            return appContext
        }

        /**
         * Getter for the dependency tree.
         */
        fun getComponent(): OGComponent {
            return ogComponent
        }
    }

    private lateinit var helper: AppHelper

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate assigns helper.
     */
    fun getHelper(): AppHelper {
        return helper
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * The four callbacks fire for every activity, so switching from activity A to activity B sends
     * B's "app-opened" before A's "app-closed".
     */
    override fun onActivityStarted(activity: Activity) {
        k_2.C("app-opened", null)
    }

    override fun onActivityResumed(activity: Activity) {
        k_2.C("app-enter-foreground", null)
    }

    override fun onActivityPaused(activity: Activity) {
        k_2.C("app-enter-background", null)
    }

    override fun onActivityStopped(activity: Activity) {
        k_2.C("app-closed", null)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Reads the raw default_community resource as text, parses it with the community manager's
     * Moshi adapter and sets it as the community. A null parse result skips setCommunity, and read
     * or parse exceptions are logged.
     */
    private fun loadDefaultCommunity(communityManager: OGCommunityManager) {
        try {
            getAppContext().resources
                ?.openRawResource(R.raw.default_community)
                ?.bufferedReader()
                ?.use { it.readText() }
                ?.let { communityManager.moshi.adapter(OGCommunity::class.java).fromJson(it) }
                ?.let { OGCommunityManager.setCommunity(it) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
