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

import androidx.compose.foundation.gestures.s
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.google.android.gms.internal.location.r_2
import com.google.android.gms.location.LocationRequest

import callbacks.ServiceCallback

import app.ui.ApplicationContainer

import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.RunTrackerManager
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.utils.TextToSpeechUtils

import observers.ServiceObserver

import app.play.manager.h_2
import app.play.manager.l1_2
import app.play.manager.m1_2
import app.play.manager.o1_2
import app.play.manager.p1_2
import app.play.manager.z1_2

import v9.m_2

/**
 * Foreground service that owns one RunTrackerManager for its whole life. Other parts of the app
 * control it only through package-local broadcasts. It holds a partial wake lock from onCreate
 * until onDestroy.
 */
class OGRunTrackerService : LifecycleService() {

    companion object {
    }

    /**
     * Assigned first thing in onCreate, before any receiver is registered, so receivers and
     * onStartCommand always see it set.
     */
    lateinit var runTrackerManager: RunTrackerManager

    private var wakeLock: PowerManager.WakeLock? = null

    private val notificationId = 1

    private val pauseToggleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                if (player?.isPlaying == true) {
                    setAudioPlaying(false)
                } else {
                    // 4 is the player's ended state: restart from the beginning
                    if (player?.q() == 4) player?.x(0)
                    setAudioPlaying(true)
                }
            }
        }
    }

    private val audioResumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                // Publishes a position snapshot only when the player is in the ended state;
                // otherwise the broadcast has no effect.
                if (player?.q() == 4) {
                    val workoutContainer = audioGuideLiveData as? MutableLiveData<AudioGuideRunner>
                    workoutContainer?.i(AudioGuideRunner(player?.duration, player?.currentPosition, false))
                }
            }
        }
    }

    private val seekAudioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply {
                // -1 is the default for a missing extra, so a broadcast without the key does
                // nothing. Any other value, even a negative one, is passed to the player as is.
                intent.getIntExtra("seekAudioArgKey", -1).takeIf { it != -1 }?.also { seekTo ->
                    player?.x(seekTo.toLong())
                    // Unlike the snapshot from audioResumeReceiver, this one passes userScrubbed =
                    // true. If the live data is not mutable, the cast gives null and nothing is
                    // published.
                    val workoutContainer = audioGuideLiveData as? MutableLiveData<AudioGuideRunner>
                    workoutContainer?.i(
                        AudioGuideRunner(
                            player?.duration,
                            player?.currentPosition,
                            userScrubbed = true,
                        )
                    )
                }
            }
        }
    }

    private val transitionRunningReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.transitionToRunning()
        }
    }

    private val restateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.restate()
        }
    }

    private val transitionPausedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.transitionToPaused()
        }
    }

    private val transitionFinishedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.transitionToFinished()
        }
    }

    private val quitRunReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.apply { quit(false) }
            stopSelf()
        }
    }

    private val requestLocationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Replies only when a location is known; otherwise no broadcast is sent, and callers
            // must not wait for one. setPackage keeps the reply inside this app.
            runTrackerManager.lastLocation?.also { inLoc ->
                val locationIntent = Intent()
                locationIntent.action =
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_LOCATION_UPDATE"
                locationIntent.setPackage(packageName)
                s.Q(locationIntent, "lastLocation", inLoc)
                sendBroadcast(locationIntent)
            }
        }
    }

    private val muteVolumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.isMuted = !runTrackerManager.isMuted

            if (runTrackerManager.isMuted) {
                if (TextToSpeechUtils.isReady) {
                    // Muting flushes the speech queue with a 100 ms silent utterance, which cuts
                    // off any speech in progress. Unmuting only flips the flag.
                    TextToSpeechUtils.textToSpeech?.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH, "")
                }
            }
        }
    }

    private val requestCurrentRunReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // As with the location request, there is no reply until the presenter live data holds
            // a value.
            runTrackerManager.presenterLiveData.value?.also { presenter ->
                val presenterIntent = Intent()
                presenterIntent.action =
                    "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_PRESENTER_UPDATE"
                presenterIntent.setPackage(packageName)
                s.Q(presenterIntent, "presenter", presenter)
                sendBroadcast(presenterIntent)
            }
        }
    }

    private val setTreadmillTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.changeRunType(RunTrackerRunType.Treadmill)
        }
    }

    private val setRunningTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runTrackerManager.changeRunType(RunTrackerRunType.Running)
        }
    }

    private val updateTreadmillReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras read as 0.0, so a bare broadcast completes the treadmill run with
            // zero duration and zero distance.
            val duration = intent.getDoubleExtra("treadmillDuration", 0.0)
            val distance = intent.getDoubleExtra("treadmillDistance", 0.0)
            runTrackerManager.apply {
                secondsElapsed = duration
                distanceTraveled = distance
                completeTreadmillRun()
            }
            // The service stops right after the run is completed; onDestroy does the cleanup.
            stopSelf()
        }
    }

    private val forceQuitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // quit(true) is the force variant; quitRunReceiver passes false. Both end the service.
            runTrackerManager.apply { quit(true) }
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // build the run tracker manager from the application's dependency container
        val container = OGApplication.applicationContainer() as ApplicationContainer
        runTrackerManager = RunTrackerManager(
            container.startManager,
            container.realtimeDriverAction.get(),
            container.provideFusedLocationClient(),
            container.accountDriver.get(),
            container.realtimeDriver.get(),
            container.focusManagerUpdateAction.get(),
            container.dataDriver.get()
        )

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Acquired with no timeout, so the CPU stays awake until onDestroy releases the lock.
        val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ogruntrackerservice:wakelock")
        lock.acquire()
        wakeLock = lock

        // RECEIVER_NOT_EXPORTED lets only this app deliver these actions. Every receiver
        // registered here must be unregistered in onDestroy; all 15 currently are. Unregistering
        // one that was never registered throws.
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

        val workoutObserverBroadcast = ServiceCallback(this, 9)
        val workoutContainerBroadcast = ServiceObserver(this, 8)

        runTrackerManager.apply {
            val request = LocationRequest()
            request.y = true
            LocationRequest.i(3000L)
            request.d = 3000L
            if (!request.g) {
                // 3000 / 6.0 gives 500 ms.
                request.f = (3000L / 6.0).toLong()
            }
            request.f(100)
            // Either fine or coarse permission is enough. Without both, updates are never
            // registered, and the service still runs with no location stream.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // register the manager as location listener on the current thread's looper
                val client = fusedLocationClient
                val locationRequest = r_2(request, r_2.L, null, false, false, false, null, false, false, null, Long.MAX_VALUE)
                // Updates are delivered on the calling thread's looper. onCreate runs on the main
                // thread, which has one, so this check and the null check below pass there.
                m_2.k(
                    "Can't create handler inside thread that has not called Looper.prepare()",
                    Looper.myLooper() != null
                )
                val looper = Looper.myLooper()
                val listenerName = ka.b_2::class.java.simpleName
                if (looper == null) {
                    throw NullPointerException("Looper must not be null")
                }
                // The same holder is used to register and to unregister the manager as listener,
                // so both calls refer to one registration.
                val listenerHolder = h_2(looper, this, listenerName)
                val unregisterCall = ka.f(client, listenerHolder)
                val registerCall = ka.e_2(client, unregisterCall, this, locationRequest, listenerHolder)
                val registrationBuilder = u9.m_2<Any, Any>()
                registrationBuilder.a = registerCall
                registrationBuilder.b = unregisterCall
                registrationBuilder.c = listenerHolder
                registrationBuilder.d = 2436
                val listenerKey = listenerHolder.c
                m_2.j(listenerKey, "Key must not be null")
                val registeredHolder = registrationBuilder.c
                val featureId = registrationBuilder.d
                val registerMethod = o1_2(registrationBuilder, registeredHolder, featureId)
                val unregisterMethod = p1_2(registrationBuilder, listenerKey)
                m_2.j(registeredHolder.c, "Listener has already been released.")
                val apiManager = client.i
                val taskSource = ta.h_2<Void>()
                apiManager.e(taskSource, featureId, client)
                val registerTask = z1_2(m1_2(registerMethod, unregisterMethod), taskSource)
                val handler = apiManager.M
                handler.sendMessage(handler.obtainMessage(8, l1_2(registerTask, apiManager.y.get(), client)))
            }
        }

        // Both observers are bound to this service's lifecycle and are removed when it is
        // destroyed.
        runTrackerManager.presenterLiveData.observe(this, workoutObserverBroadcast)
        runTrackerManager.audioGuideLiveData.observe(this, workoutContainerBroadcast)

        // On Android 8 and later, a notification channel with id "runTracking" must already exist
        // for this notification to be shown.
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
        runTrackerManager.apply { fusedLocationClient.b(this) }
        // This already removes the notification; the cancel below only repeats that for the same
        // id.
        stopForeground(true)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).also { manager ->
            manager.cancel(notificationId)

        }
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

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Metadata is applied only while none is set, so later start commands don't overwrite it.
        // A start with no extras applies null. A saved workout below may still replace it.
        if (runTrackerManager.metaData == null) {
            runTrackerManager.applyMetaData(
                intent?.extras?.getParcelable<RunTrackerTrackSessionMetaData>("metaData")
            )
        }

        // intent is null when the system restarts the service; then no workout is restored.
        val workout = intent?.extras?.getParcelable<RunTrackerPresenter>("savedWorkout")

        // restore a saved workout into the manager
        workout?.also { inWorkout ->
            runTrackerManager.apply {
                runTrackerState = inWorkout.runTrackerState
                changeRunType(inWorkout.runType)
                // toMutableList always makes new lists, so the manager never changes the lists
                // inside the parcelled workout.
                locationSegments = inWorkout.locationSegments.toMutableList()
                currentSegmentLocations = inWorkout.currentSegmentLocations.toMutableList()
                secondsElapsed = inWorkout.secondsElapsed
                distanceTraveled = inWorkout.distanceTraveled
                applyMetaData(inWorkout.metaData)

                val cleanWorkout = (presenterLiveData as? MutableLiveData<RunTrackerPresenter>)

                cleanWorkout?.i(inWorkout)

                // Called after every field above is restored, so the new state is derived from the
                // complete workout.
                restate()
            }
            intent?.extras?.apply {
                remove("savedWorkout")
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * User has removed the app from the recent app stack; asks the run tracker to force quit.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Goes through forceQuitReceiver, so a swiped-away task ends the run with quit(true) and
        // stops the service.
        sendBroadcast(Intent("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_FORCE_QUIT_RUN_TRACKER").setPackage(packageName))
        super.onTaskRemoved(rootIntent)
    }

}
