/*
 * Runs one run-tracking session as a foreground service that owns a RunTrackerManager and lets the
 * rest of the app drive it through package-local broadcasts. onCreate builds the manager from the
 * application's dependency container and takes a partial wake lock. It then registers every
 * receiver as not exported, starts location updates when either location permission is granted,
 * connects the manager's presenter and audio guide live data to two dispatchers, and posts the
 * foreground notification. Each receiver maps one action to a manager call or a reply broadcast;
 * the quit, force-quit and treadmill-update actions also stop the service. onStartCommand can seed
 * session metadata and restore a saved workout, and onDestroy undoes what onCreate set up.
 */
package life.ongo.android.app.services.android

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.speech.tts.TextToSpeech

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import navigation.NavEventDispatcher

import app.di.AppComponent

import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.RunTrackerManager
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.utils.TextToSpeechHelper

import app.dispatch.CallbackDispatcher

/**
 * As a LifecycleService, the service is itself the LifecycleOwner passed to the live data
 * observers in onCreate, so those observers stop when the service is destroyed.
 */
class OGRunTrackerService : LifecycleService() {

    companion object {
    }

    /**
     * Assigned first thing in onCreate; every receiver and onStartCommand dereference it, and the
     * receivers are registered only after this assignment.
     */
    lateinit var runTrackerManager: RunTrackerManager

    /**
     * Acquired in onCreate without a timeout and released in onDestroy, so the CPU stays awake for
     * the whole life of the service.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Shared by startForeground and the cancel in onDestroy so both act on the same notification.
     */
    val notificationId = 1

    /**
     * Toggles the audio guide: notifyAudioGuide(false) when the player reports playing, otherwise
     * notifyAudioGuide(true). With a null player, isPlaying compares as not true, so the else
     * branch runs, the seek is skipped and notifyAudioGuide(true) is still called.
     */
    private val pauseToggleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                if (player?.isPlaying == true) {
                    notifyAudioGuide(false)
                } else {
                    // 4 is the player's ended state: restart from the beginning
                    if (player?.playbackState == 4) player?.seekTo(0)
                    notifyAudioGuide(true)
                }
            }
        }
    }

    /**
     * Publishes a duration/position snapshot only when the player has ended; in any other state,
     * or with no player, nothing is posted. postValue hands the value to the main thread
     * asynchronously, so observers see it after this method returns.
     */
    private val audioResumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                if (player?.playbackState == 4) {
                    val workoutContainer = audioGuideData as? MutableLiveData<AudioGuideRunner>
                    workoutContainer?.postValue(AudioGuideRunner(player?.duration, player?.currentPosition, false))
                }
            }
        }
    }

    private val seekAudioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                // -1 marks a missing extra, so an intent without seekAudioArgKey, or one carrying
                // -1 itself, does nothing. Any other int is widened for seekTo, e.g. 42000 becomes
                // 42000L.
                intent.getIntExtra("seekAudioArgKey", -1).takeIf { it != -1 }?.also { seekTo ->
                    player?.seekTo(seekTo.toLong())
                    // Unlike the snapshot from audioResumeReceiver, this one passes isSeek = true.
                    // If the live data is not mutable, the cast gives null and nothing is
                    // published.
                    val workoutContainer = audioGuideData as? MutableLiveData<AudioGuideRunner>
                    workoutContainer?.postValue(
                        AudioGuideRunner(
                            player?.duration,
                            player?.currentPosition,
                            isSeek = true,
                        )
                    )
                }
            }
        }
    }

    /**
     * Forwards the running transition straight to the manager; this service adds no state check of
     * its own.
     */
    private val transitionRunningReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.resume()
        }
    }

    /**
     * Triggers the manager's dispatchState, the same call onStartCommand makes after restoring a
     * workout.
     */
    private val restateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.dispatchState()
        }
    }

    private val transitionPausedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.pause()
        }
    }

    private val transitionFinishedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.stop()
        }
    }

    /**
     * Ends the run with stopRun(false), then calls stopSelf, after which onDestroy releases the
     * wake lock, location updates and receivers. forceQuitReceiver does the same with true.
     */
    private val quitRunReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply { stopRun(false) }
            stopSelf()
        }
    }

    /**
     * Replies with the manager's last location under the key lastLocation; setPackage keeps the
     * reply inside this app. If no location has been recorded yet, nothing is sent, so a caller
     * cannot count on a reply.
     */
    private val requestLocationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.lastLocationPoint?.also { inLoc ->
                val locationIntent = Intent()
                locationIntent.action =
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_LOCATION_UPDATE"
                locationIntent.setPackage(packageName)
                locationIntent.putExtra("lastLocation", inLoc)
                sendBroadcast(locationIntent)
            }
        }
    }

    /**
     * Flips the manager's silent flag. Only when the flag becomes true is a 100 ms silent
     * utterance queued with QUEUE_FLUSH, which drops any speech queued or playing. Unmuting
     * touches no TTS state, and if the helper is not ready the flag still flips.
     */
    private val muteVolumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.silent = !runTrackerManager.silent

            if (runTrackerManager.silent) {
                if (TextToSpeechHelper.ready) {
                    TextToSpeechHelper.tts?.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH, "")
                }
            }
        }
    }

    /**
     * Replies with the current presenter snapshot under the key presenter; nothing is sent while
     * presenterData holds no value.
     */
    private val requestCurrentRunReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.presenterData.value?.also { presenter ->
                val presenterIntent = Intent()
                presenterIntent.action =
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_PRESENTER_UPDATE"
                presenterIntent.setPackage(packageName)
                presenterIntent.putExtra("presenter", presenter)
                sendBroadcast(presenterIntent)
            }
        }
    }

    /**
     * Switches the run type to treadmill; setRunningTypeReceiver below switches it back to
     * running.
     */
    private val setTreadmillTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.setRunType(RunTrackerRunType.Treadmill)
        }
    }

    private val setRunningTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.setRunType(RunTrackerRunType.Running)
        }
    }

    /**
     * Overwrites the manager's elapsed time and distance with the treadmill totals from the
     * intent, saves the workout and stops the service. A missing extra reads as 0.0, so an intent
     * with only treadmillDistance = 5.0 saves distance 5.0 with 0.0 seconds.
     */
    private val updateTreadmillReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val duration = intent.getDoubleExtra("treadmillDuration", 0.0)
            val distance = intent.getDoubleExtra("treadmillDistance", 0.0)
            runTrackerManager.apply {
                elapsedSeconds = duration
                runDistance = distance
                // Called after both fields are set so the saved workout carries the treadmill
                // values rather than the tracked ones.
                saveWorkout()
            }
            stopSelf()
        }
    }

    /**
     * Same as quitRunReceiver but with stopRun(true); this is the action onTaskRemoved broadcasts.
     */
    private val forceQuitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply { stopRun(true) }
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // build the run tracker manager from the application's dependency container
        val container = OGApplication.getComponent() as AppComponent
        runTrackerManager = RunTrackerManager(
            this,
            LocationServices.getFusedLocationProviderClient(this),
            container.runWorkoutDataRepository(),
            container.syncManagerProvider.get(),
            container.preferencesProvider.get(),
            container.fileStoreProvider.get(),
            container.configProvider.get()
        )

        // A partial wake lock keeps the CPU running while the screen is off; the screen itself may
        // still turn off.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ogruntrackerservice:wakelock")
        lock.acquire()
        wakeLock = lock

        // Registered as not exported, so broadcasts from other apps are not delivered. Each
        // receiver registered here must also be unregistered in onDestroy: a missing unregister
        // leaks the receiver, and unregistering one that was never registered throws.
        ContextCompat.registerReceiver(this, pauseToggleReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.AUDIO_PLAY_PAUSE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, audioResumeReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.AUDIO_RESUME_STATE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, seekAudioReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SEEK_AUDIO"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, restateReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RESTATE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, transitionRunningReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RUNNING"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, transitionPausedReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_PAUSED"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, transitionFinishedReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_FINISHED"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, quitRunReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_QUIT_RUN_TRACKER"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, requestLocationReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_USER_LOCATION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, muteVolumeReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_MUTE_VOLUMN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, requestCurrentRunReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_CURRENT_RUN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, setTreadmillTypeReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_SET_TREADMILL_TYPE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, setRunningTypeReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_SET_RUNNING_TYPE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, updateTreadmillReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_UPDATE_TREADMILL_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, forceQuitReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_FORCE_QUIT_RUN_TRACKER"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Both dispatchers become observers below, so every value posted to presenterData or
        // audioGuideData is handed to them while the service is alive.
        val workoutObserverBroadcast = NavEventDispatcher(this, 9)
        val workoutContainerBroadcast = CallbackDispatcher(this, 8)

        runTrackerManager.apply {
            // Requests high-accuracy fixes with a 3000 ms interval; the interval is a target for
            // the provider, not a guarantee.
            val request = LocationRequest.create()
            request.setInterval(3000L)
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // Either fine or coarse permission is enough. With neither, the request is skipped
            // without error and the rest of onCreate continues.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // register the manager as location listener on the current thread's looper
                // Updates are delivered on the calling thread's looper. onCreate runs on the main
                // thread, which has one.
                val looper = Looper.myLooper() ?: throw NullPointerException("Looper must not be null")
                // The listener is the manager itself (this inside apply), and onDestroy removes
                // that same object.
                locationClient.requestLocationUpdates(request, this, looper)
            }
        }

        // Observing with the service as owner removes both observers automatically when the
        // service's lifecycle reaches destroyed.
        runTrackerManager.presenterData.observe(this, workoutObserverBroadcast)
        runTrackerManager.audioGuideData.observe(this, workoutContainerBroadcast)

        // Posts the initial ready notification on the runTracking channel and promotes the service
        // to the foreground under notificationId.
        NotificationCompat.Builder(this, "runTracking")
            .apply {
                setContentTitle("Run Tracking: Ready")
                setContentText("Waiting to start.")
                setSmallIcon(R.mipmap.ic_launcher)
            }.build().also {
                startForeground(notificationId, it)
            }

    }

    override fun onDestroy() {
        super.onDestroy()
        // release the wakeLock if it's held
        wakeLock?.takeIf { it.isHeld }?.release()
        // Removes the same manager object that onCreate registered as the location listener.
        runTrackerManager.apply { locationClient.removeLocationUpdates(this) }
        stopForeground(true)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).also { manager ->
            manager.cancel(notificationId)

        }
        // Unregisters the same fifteen receivers registered in onCreate; the order differs, which
        // has no effect.
        unregisterReceiver(restateReceiver)
        unregisterReceiver(transitionRunningReceiver)
        unregisterReceiver(transitionPausedReceiver)
        unregisterReceiver(transitionFinishedReceiver)
        unregisterReceiver(quitRunReceiver)
        unregisterReceiver(requestLocationReceiver)
        unregisterReceiver(requestCurrentRunReceiver)
        unregisterReceiver(setTreadmillTypeReceiver)
        unregisterReceiver(setRunningTypeReceiver)
        unregisterReceiver(updateTreadmillReceiver)
        unregisterReceiver(muteVolumeReceiver)
        unregisterReceiver(seekAudioReceiver)
        unregisterReceiver(pauseToggleReceiver)
        unregisterReceiver(audioResumeReceiver)
        unregisterReceiver(forceQuitReceiver)
    }

    /**
     * May run several times for one service instance. Metadata from the extras is taken only while
     * the manager has none, so a later start cannot replace it; a restored workout replaces it
     * with its own metaData.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (runTrackerManager.sessionMetaData == null) {
            runTrackerManager.sessionMetaData =
                intent?.extras?.getParcelable<RunTrackerTrackSessionMetaData>("metaData")
        }

        // Restoration happens only when the start intent carries savedWorkout; otherwise the
        // manager keeps its current state.
        val workout = intent?.extras?.getParcelable<RunTrackerPresenter>("savedWorkout")

        // restore a saved workout into the manager
        workout?.also { inWorkout ->
            runTrackerManager.apply {
                state = inWorkout.runTrackerState
                setRunType(inWorkout.runType)
                // Clears before refilling so a repeated restore does not append the same segments
                // twice; each list is copied into a new ArrayList.
                segments.clear()
                inWorkout.locationSegments.forEach { segments += ArrayList(it) }
                currentSegment = ArrayList(inWorkout.currentSegmentLocations)
                elapsedSeconds = inWorkout.secondsElapsed
                runDistance = inWorkout.distanceTraveled
                sessionMetaData = inWorkout.metaData

                // Posting the restored presenter sends it to the observing dispatcher; if
                // presenterData is not mutable, the cast yields null and nothing is posted.
                val cleanWorkout = (presenterData as? MutableLiveData<RunTrackerPresenter>)

                cleanWorkout?.postValue(inWorkout)

                dispatchState()
            }
            intent?.extras?.apply {
                remove("savedWorkout")
            }
        }

        // The restart policy is whatever the superclass returns.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * User has removed the app from the recent app stack; asks the run tracker to force quit.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Goes through the broadcast rather than calling stopRun directly, so a removed task stops
        // the run and the service along the same forceQuitReceiver path.
        sendBroadcast(Intent("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_FORCE_QUIT_RUN_TRACKER").setPackage(packageName))
        super.onTaskRemoved(rootIntent)
    }

}
