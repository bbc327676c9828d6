/*
 * Records a run by turning location fixes into segments of points, summing their distance and
 * publishing snapshots to observers. It also speaks progress through the shared text-to-speech
 * helper and plays an optional audio guide. resume() starts a repeating Timer task, pause() stops
 * it and closes the current segment, and stop() closes the segment and saves a Running workout.
 * stopRun() tears everything down and resets the counters. The segment lists, elapsedSeconds,
 * runDistance, accumulatedDistance and autoSaveCounter are shared by the timer path (updateStatus)
 * and the location path (onLocationResult), and buildPresenter() reads them both.
 */
package life.ongo.android.app.managers

import android.content.Context
import android.os.Build
import android.os.Handler
import android.speech.tts.TextToSpeech
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Timer
import java.util.UUID
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGCoordinate
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.utils.ConsumableLiveData
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.TextToSpeechHelper
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.WorkoutSaver
import life.ongo.android.app.utils.file.FileStorage
import life.ongo.android.app.utils.file.OGFolder
import logging.Logger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import preferences.PreferenceStore as PreferenceUtil

/**
 * Acts as its own LocationCallback and Player.Listener, so it passes itself to
 * removeLocationUpdates and to the ExoPlayer it builds, and both kinds of callback land on this
 * one object.
 */
class RunTrackerManager(
    val context: Context,
    val locationClient: FusedLocationProviderClient,
    val workoutRepository: OGRunWorkoutDataRepository,
    val syncManager: OGSyncManager,
    val autoSaver: WorkoutSaver,
    val fileUtil: FileStorage,
    val prefsUtil: PreferenceUtil
) : LocationCallback(), Player.Listener {

    /**
     * Moves Idle to Running through resume(), Running and Paused through pause() and resume(),
     * then to Complete through stop(); only stopRun() sets it back to Idle.
     */
    internal var state: RunTrackerState = RunTrackerState.Idle

    internal val presenterData = MutableLiveData<RunTrackerPresenter>()
    /**
     * Holds only the points gathered since the last resume; pause() and stop() move it into
     * segments only when it has points, so those paths never add an empty segment.
     */
    internal var currentSegment = arrayListOf<OGLocationDataPoint>()
    /**
     * Its size is stamped as seg on each new point, because that is the index the open segment
     * gets once it is closed.
     */
    internal val segments = arrayListOf<ArrayList<OGLocationDataPoint>>()
    /**
     * Read by the goal percentage in buildPresenter() and by the auto-save check in
     * updateStatus().
     */
    @JvmField var elapsedSeconds: Double = 0.0
    /**
     * Adds up Location.distanceTo results, so it is in meters; updateStatus() converts it to the
     * user's unit before comparing milestones.
     */
    var runDistance: Double = 0.0
    var timer: Timer? = null
    /**
     * resume() schedules the first tick after half this interval (500 ms) and then one tick every
     * 1000 ms.
     */
    val tickIntervalMs: Long = 1000
    val audioGuideData = ConsumableLiveData<AudioGuideRunner>()

    /**
     * The auto-save rule in updateStatus() saves while elapsedSeconds / 15 is above the counter.
     * With a counter of 0, the first update after 0 s saves and sets it to 1. The next save comes
     * once elapsed passes 15 s, then 30 s, and so on.
     */
    val autoSaveInterval = 15
    var autoSaveCounter = 0

    internal var runType: RunTrackerRunType = RunTrackerRunType.None

    /**
     * Created only by the sessionMetaData setter when the metadata has an audio URL; otherwise it
     * stays null and the audio guide calls act on nothing.
     */
    var player: ExoPlayer? = null
    /**
     * Created lazily by notifyAudioGuide(), and set back to null in stop(), stopRun() and when
     * playback ends, so the next call builds a fresh one.
     */
    var handler: Handler? = null
    var tickRunnable: TickRunnable? = null

    /**
     * Updated on every fix, even when the run is not Running.
     */
    var lastLocationPoint: OGLocationDataPoint? = null
    /**
     * When true, every spoken announcement is skipped, but the UI still gets its updates.
     */
    var silent: Boolean = false
    /**
     * The last distance milestone announced, in the user's display unit, not meters; it grows by
     * one increment per announcement.
     */
    var accumulatedDistance: Float = 0F

    var sessionMetaData: RunTrackerTrackSessionMetaData? = null
        set(value) {
            field = value
            if (value != null) {
                val audioUrl = value.audioUrl
                if (audioUrl != null) {
                    val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build()
                    val builder = ExoPlayer.Builder(context)
                    // Passing true lets ExoPlayer manage audio focus for this speech content.
                    builder.setAudioAttributes(audioAttributes, true)
                    val exoPlayer = builder.build()
                    exoPlayer.addListener(this)
                    exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                    // Prepared but held silent until notifyAudioGuide(true) sets playWhenReady.
                    exoPlayer.playWhenReady = false
                    exoPlayer.prepare()

                    // Downloaded audio uses a progressive source, and anything else is treated as
                    // an HLS stream.
                    val mediaSource = if (value.isDownload)
                        MediaSourceUtil.createProgressiveMediaSource(audioUrl)
                    else
                        MediaSourceUtil.createHlsMediaSource(audioUrl)

                    exoPlayer.setMediaSource(mediaSource)
                    player = exoPlayer
                }
            }
        }

    /**
     * Turns "m:ss" or "h:mm:ss" into speakable text, and returns any other shape unchanged. For
     * example "05:30" gives "5 minutes, and 30 seconds" and "1:02:00" gives "1 hour, 2 minutes". A
     * part that isn't a number throws NumberFormatException from parseInt.
     */
    fun formatDuration(time: String): String {
        val split = time.split(":")
        val sb = StringBuilder()
        when (split.size) {
            2 -> {
                val minutes = Integer.parseInt(split[0])
                sb.append("${minutes}${if (minutes == 1) " minute" else " minutes"}")
                val seconds = Integer.parseInt(split[1])
                if (seconds > 0) {
                    sb.append(", and $seconds seconds")
                }
            }
            3 -> {
                val hours = Integer.parseInt(split[0])
                sb.append("${hours}${if (hours > 1) " hours" else " hour"}")

                val minutes = Integer.parseInt(split[1])
                sb.append(", ${minutes}${if (minutes > 1) " minutes" else " minute"}")

                val seconds = Integer.parseInt(split[2])
                if (seconds > 0) {
                    sb.append(", and $seconds seconds")
                }
            }
            else -> return time
        }

        return sb.toString()
    }

    /**
     * Applies the play flag to the player and posts a snapshot of its duration, position and flag,
     * with null fields when there is no player. When playing, it posts tickRunnable once after 1
     * s; when pausing, it removes any pending post. The no-argument Handler binds to the calling
     * thread's Looper.
     */
    fun notifyAudioGuide(play: Boolean) {
        player?.playWhenReady = play
        if (handler == null) {
            handler = Handler()
        }
        if (tickRunnable == null) {
            tickRunnable = TickRunnable(this)
        }
        audioGuideData.postValue(AudioGuideRunner(player?.duration, player?.currentPosition, play))
        tickRunnable?.let {
            if (play) {
                handler?.postDelayed(it, 1000)
            } else {
                handler?.removeCallbacks(it)
            }
        }
    }

    /**
     * With no session metadata, the goal label and ids are empty strings and the goal progress is
     * -1.
     */
    fun buildPresenter(): RunTrackerPresenter {

        val goalLabel = sessionMetaData?.goal?.goalLabel() ?: ""
        val goalProgress =
            sessionMetaData?.goal?.goalPercentage(elapsedSeconds.toInt(), runDistance) ?: -1
        val trackId = sessionMetaData?.sessionId ?: ""
        val stepId = sessionMetaData?.elementId ?: ""

        return RunTrackerPresenter(
            state,
            runType,
            segments,
            currentSegment,
            elapsedSeconds,
            runDistance,
            trackId,
            stepId,
            goalLabel,
            goalProgress,
            sessionMetaData
        )
    }

    fun setRunType(type: RunTrackerRunType) {
        runType = type
        // Treadmill runs stop taking location updates and throw away the open segment's points
        // without moving them into segments.
        if (runType == RunTrackerRunType.Treadmill) {
            locationClient.removeLocationUpdates(this)
            currentSegment =
                arrayListOf() // start a fresh segment
        }
    }

    /**
     * Call the state method matching the current state.
     */
    fun dispatchState() {
        // Idle and any other state do nothing.
        when (state) {
            RunTrackerState.Running -> resume()
            RunTrackerState.Paused -> pause()
            RunTrackerState.Complete -> stop()
            else -> {}
        }
    }

    fun resume() {

        // The prior state is checked before it is overwritten below, which is how "Resumed" is
        // told apart from "Started"; all spoken cues also need speech enabled and the helper
        // ready.
        if (state == RunTrackerState.Paused && !silent && prefsUtil.isSpeechEnabled && TextToSpeechHelper.ready) {
            TextToSpeechHelper.tts?.speak("Activity Resumed", TextToSpeech.QUEUE_FLUSH, null, "")
        }
        if (state == RunTrackerState.Idle && !silent && prefsUtil.isSpeechEnabled && TextToSpeechHelper.ready) {
            TextToSpeechHelper.tts?.speak("Activity Started", TextToSpeech.QUEUE_FLUSH, null, "")
        }

        state = RunTrackerState.Running
        sessionMetaData?.isCountDown = false

        notifyAudioGuide(true)

        // The null check keeps repeated resume() calls from scheduling a second timer.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(ManagerTimerTask(this), tickIntervalMs / 2, tickIntervalMs)
        }

        updateStatus()
    }

    fun pause() {
        if (!silent && prefsUtil.isSpeechEnabled && TextToSpeechHelper.ready) {
            TextToSpeechHelper.tts?.speak("Activity Paused", TextToSpeech.QUEUE_FLUSH, null, "")
        }

        // Set before updateStatus() so the posted snapshot shows Paused.
        state = RunTrackerState.Paused

        notifyAudioGuide(false)

        // A cancelled java.util.Timer cannot be scheduled again, so it is also set to null and
        // resume() creates a new one.
        timer?.cancel()
        timer = null

        if (currentSegment.isNotEmpty()) {
            segments += currentSegment
            currentSegment = arrayListOf()
        }

        updateStatus()
    }

    /**
     * Closes the run but keeps its data, so the final presenter still shows it; the counters are
     * reset only by stopRun().
     */
    fun stop() {
        state = RunTrackerState.Complete

        player?.release()

        tickRunnable?.let {
            handler?.removeCallbacks(it)
        }
        tickRunnable = null
        handler = null

        timer?.cancel()
        timer = null
        locationClient.removeLocationUpdates(this)

        // The open segment is closed before saveWorkout() so the last points are in the saved
        // workout.
        if (currentSegment.isNotEmpty()) {
            segments += currentSegment
            currentSegment = arrayListOf()
        }

        // Only Running runs go through saveWorkout() here; other run types are not saved by this
        // method.
        if (runType == RunTrackerRunType.Running) {
            saveWorkout()
        }

        updateStatus()
    }

    /**
     * With save set, the presenter is built and handed to autoSaver before any field below is
     * reset; without it, the RUN_TRACKER folder is cleared instead.
     */
    fun stopRun(save: Boolean) {
        if (save) {
            val presenter = buildPresenter()
            autoSaver.saveWorkout(presenter)
        } else {
            fileUtil.clearFolder(OGFolder.RUN_TRACKER)
        }

        player?.release()

        tickRunnable?.let {
            handler?.removeCallbacks(it)
        }
        tickRunnable = null
        handler = null

        // Shuts down the shared text-to-speech engine, not only this manager's use of it.
        TextToSpeechHelper.tts?.stop()
        TextToSpeechHelper.tts?.shutdown()

        locationClient.removeLocationUpdates(this)
        timer?.cancel()
        timer = null

        state = RunTrackerState.Idle

        // RunType None is not Treadmill, so this only resets runType; setting sessionMetaData to
        // null also builds no new player.
        setRunType(RunTrackerRunType.None)
        sessionMetaData = null

        elapsedSeconds = 0.0
        runDistance = 0.0
        lastLocationPoint = null
        accumulatedDistance = 0F
        autoSaveCounter = 0

        currentSegment = arrayListOf()
        segments.clear()
    }

    /**
     * Publish the latest run data, announce distance milestones and auto-save periodically.
     */
    fun updateStatus() {

        // Called from resume(), pause(), stop(), from the first point of a segment and by the
        // timer task.
        val presenter = buildPresenter()

        val formattedTime = UnitConversionUtil.formatElapsedTime(presenter.secondsElapsed)
        val distance =
            UnitConversionUtil.convertMetersToUnit(presenter.distanceTraveled)
        val pace = UnitConversionUtil.formatPace(
            presenter.distanceTraveled,
            presenter.secondsElapsed
        )

        // An increment of 0 turns off milestone announcements. With increment 1.0, accumulated 0
        // and distance 1.2, the distance is past 1.0, so accumulated becomes 1.0 and one
        // announcement is made. Only one increment is added per call, so a jump across several
        // milestones catches up over later calls.
        val unitIncrement = prefsUtil.distanceIncrement
        if (unitIncrement != 0.0f) {
            val nextUnit = accumulatedDistance + unitIncrement

            if (distance - nextUnit > 0) {

                accumulatedDistance = nextUnit

                if (!silent) {
                    val speechUpdate: String
                    val statusUpdate: String

                    // A fractional part above half a unit gives "Current" pace, for example 2.7.
                    // Anything else, such as 2.2, gives "Last" pace.
                    if (distance - distance.toInt() > 0.5) {
                        statusUpdate =
                            "Current ${UnitConversionUtil.getDistanceUnitName(false)} pace:"
                    } else {
                        statusUpdate =
                            "Last ${UnitConversionUtil.getDistanceUnitName(false)} pace:"
                    }

                    // Rounding DOWN truncates, so 1.239 is spoken as "1.23" and a milestone is
                    // never rounded up.
                    val distanceDf = DecimalFormat("0.##").apply {
                        roundingMode = RoundingMode.DOWN
                    }
                    val dfDistance = distanceDf.format(distance)

                    val distanceStatus =
                        "Distance: $dfDistance ${UnitConversionUtil.getDistanceUnitName(true)}."

                    // When the pace text is "--", the time and distance are spoken instead of the
                    // pace.
                    speechUpdate = if (pace == "--") {
                        var timeStatus = "Time: "
                        timeStatus += formatDuration(formattedTime)
                        "$timeStatus". plus(". ") + "$distanceStatus"
                    } else {
                        "$distanceStatus $statusUpdate ${formatDuration(pace)}" + ". per ${
                            UnitConversionUtil.getDistanceUnitName(false)
                        }"
                    }

                    if (TextToSpeechHelper.ready) {
                        TextToSpeechHelper.tts?.speak(
                            speechUpdate,
                            TextToSpeech.QUEUE_FLUSH,
                            null,
                            ""
                        )
                    }
                }
            }
        }

        // postValue allows this to run on the timer thread; observers get the value on the main
        // thread.
        presenterData.postValue(presenter)

        if ((elapsedSeconds / autoSaveInterval) > autoSaveCounter) {
            Logger.log("Saving... (secs: $elapsedSeconds, autoSaveCounter: $autoSaveCounter)")
            autoSaver.saveWorkout(presenter = presenter)
            autoSaveCounter++
        }
    }

    /*
    LocationCallback implementation
     */
    override fun onLocationResult(result: LocationResult) {

        // The point is built and stored before the state check, so lastLocationPoint stays current
        // while paused or idle.
        val lastLocation = result.lastLocation
        val segmentIndex = segments.size

        val locationPoint = OGLocationDataPoint().apply {
            objectId = UUID.randomUUID().toString()
            // Takes the index this segment will have in segments once it is closed.
            seg = segmentIndex
            lat = lastLocation.latitude
            lng = lastLocation.longitude
            altitude = lastLocation.altitude
            timestamp = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(lastLocation.time),
                ZoneId.systemDefault()
            )
            ha = lastLocation.accuracy.toDouble()
            // Vertical accuracy exists only from API 26, so older devices reuse the horizontal
            // accuracy.
            va = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lastLocation.verticalAccuracyMeters.toDouble()
            } else {
                lastLocation.accuracy.toDouble()
            }
        }

        lastLocationPoint = locationPoint

        if (state != RunTrackerState.Running) {
            return
        }

        // The size before the add, so currentSize - 1 is the index of the point before the new
        // one.
        val currentSize = currentSegment.size
        currentSegment.add(locationPoint)

        // exit early if this is the only point in the segment
        if (currentSegment.size == 1) {
            // A lone point has nothing to measure from, so only the status is refreshed.
            updateStatus()
            return
        }

        // and exit early if there are less than two points at this point
        if (currentSegment.size < 2) {
            return
        }

        // Walks back from the point before the new one and stops at the first point that doesn't
        // equal it. For example, with currentSize 3 it checks index 2 first, and that point is
        // used unless it equals the new one.
        val previousLocationPoint = if ((currentSize - 1) in currentSegment.indices) {
            var point = currentSegment[currentSize.minus(1)]
            for (i in currentSize.minus(1) downTo 1) {
                point = currentSegment[i]
                if (point != locationPoint) {
                    break
                }
            }
            point
        } else null

        previousLocationPoint?.let {
            // The status is not refreshed here, so the added meters show up on the next
            // updateStatus() call.
            val distance = lastLocation.distanceTo(it.toLocation())
            runDistance += distance
        }
    }

    /**
     * Build and send the workout data to be saved and synced.
     */
    fun saveWorkout() {
        // With no recorded points, the start date falls back to now and the workout type below
        // becomes indoor.
        val startPoint = segments.firstOrNull()?.firstOrNull()
        val startDate = startPoint?.timestamp ?: ZonedDateTime.now()

        val endPoint = segments.lastOrNull()?.lastOrNull()

        // Flattens the segments in order, so the saved locations keep segment order and then point
        // order.
        val allLocationPoints: ArrayList<OGLocationDataPoint> = arrayListOf()
        for (thisSegment in segments) {
            for (point in thisSegment) {
                allLocationPoints += point
            }
        }

        // The type is outdoor only when both a first and a last point exist.
        val type = if (startPoint != null && endPoint != null) {
            "og.outdoor"
        } else {
            "og.indoor"
        }

        val workoutData = OGRunWorkoutData().apply {
            objectId = UUID.randomUUID().toString()
            this.type = type
            owner = OGUser.getCurrentUserId()
            communityId = OGCommunityManager.currentCommunityId
            sessionId = sessionMetaData?.sessionId
            sessionTitle = sessionMetaData?.sessionTitle
            trackId = sessionMetaData?.trackId
            trackTitle = sessionMetaData?.trackTitle
            sessionElementId = sessionMetaData?.elementId
            this.startDate = startDate
            startPoint?.let {
                startLatLng = OGCoordinate(listOf(it.lat, it.lng))
            }
            endPoint?.let {
                stopLatLng = OGCoordinate(listOf(it.lat, it.lng))
            }
            this.runDistance = this@RunTrackerManager.runDistance
            this.runDuration = elapsedSeconds
            this.locations = allLocationPoints
            locationIds = allLocationPoints.map {
                it.objectId
            }
        }

        // Stored locally first; the sync record points to the same objectId, and a full sync runs
        // before the RUN_TRACKER folder is cleared.
        workoutRepository.insertWorkout(workoutData)
        val syncRecord = OGSyncRecord.generateSyncRecord(workoutData).apply {
            localObjRef = workoutData.objectId
        }
        syncManager.addSyncRecord(syncRecord)
        syncManager.fullSync()

        fileUtil.clearFolder(OGFolder.RUN_TRACKER)
    }

    /*
    Player.Listener implementation
     */

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // no-op
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // no-op
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // no-op
    }

    override fun onCues(cues: List<Cue>) {
        // no-op
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // no-op
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // no-op
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // no-op
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // no-op
    }

    /**
     * Keeps observers in step with playback whenever its playing status changes, not only with
     * notifyAudioGuide() calls.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        audioGuideData.postValue(AudioGuideRunner(player?.duration, player?.currentPosition, isPlaying))
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // no-op
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // no-op
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // no-op
    }

    override fun onMetadata(metadata: Metadata) {
        // no-op
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // no-op
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // no-op
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // no-op
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // no-op
    }

    override fun onPlayerError(error: PlaybackException) {
        // no-op
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // no-op
    }

    /**
     * When the guide ends, the tick runnable is removed and the handler and runnable are set to
     * null, so the next notifyAudioGuide() rebuilds them. Observers then get a stopped snapshot.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {

            tickRunnable?.let {
                handler?.removeCallbacks(it)
            }
            handler = null
            tickRunnable = null

            audioGuideData.postValue(AudioGuideRunner(player?.duration, player?.currentPosition, false))
        }
    }

    /**
     * This reason-only overload and the PositionInfo overload below are both left empty.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // no-op
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // no-op
    }

    override fun onRenderedFirstFrame() {
        // no-op
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // no-op
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // no-op
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // no-op
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // no-op
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // no-op
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // no-op
    }

    override fun onTracksChanged(tracks: Tracks) {
        // no-op
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // no-op
    }

    /**
     * Like the other empty callbacks, volume changes have no effect on the run or the guide state.
     */
    override fun onVolumeChanged(volume: Float) {
        // no-op
    }
}
