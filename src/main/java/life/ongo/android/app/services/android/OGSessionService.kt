/*
 * Plays a session's background elements as a foreground audio service with a media notification.
 * onStartCommand reads the view model's visible elements from its pending position, turns the
 * leading background elements into playlist entries and one concatenated ExoPlayer source, then
 * restores the play flag and seek time saved for the current element. While playing,
 * onPositionDiscontinuity updates the fields the notification reads and speaks each item's text
 * through TextToSpeechHelper. A suspend broadcast, or destruction without one, saves the position
 * through the view model and broadcasts it. onCreate must run first because it sets
 * sessionViewModel and exoPlayer, and the wake and Wi-Fi locks stay held until onDestroy.
 */
package life.ongo.android.app.services.android

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import android.support.v4.media.session.MediaSessionCompat

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.di.AppComponent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.SilenceMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerNotificationManager.BitmapCallback

import constants.OGElementType

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.models.local.session.OGSessionPlaylistItem
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.TextToSpeechHelper
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel

class OGSessionService: Service(), PlayerNotificationManager.MediaDescriptionAdapter, PlayerNotificationManager.NotificationListener, Player.Listener {

    companion object {
        /**
         * Shared flag, set true in onCreate and false as the last step of onDestroy.
         */
        var isRunning = false
    }

    /**
     * Glide target that passes the loaded bitmap to the notification manager's callback, so
     * artwork can arrive after the notification is first built.
     */
    class ArtworkTarget(private val bitmapCallback: BitmapCallback): CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmapCallback.onBitmap(resource)
        }
    }

    lateinit var sessionId: String
    /**
     * Set by suspendReceiver before stopSelf, so onDestroy does not save and broadcast the
     * position a second time.
     */
    var stopRequested = false
    lateinit var playlistItems: ArrayList<OGSessionPlaylistItem>
    private var mediaSession: MediaSessionCompat? = null
    lateinit var exoPlayer: ExoPlayer
    lateinit var sessionViewModel: PlaybackPositionViewModel
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Offset of playlistItems[0] within the visible elements; adding currentItemIndex gives the
     * absolute element index, e.g. 3 + 2 = 5.
     */
    var startIndex = 0
    var currentItemIndex = 0
    /**
     * Passed to the PlayerNotificationManager builder; onNotificationPosted receives the id back
     * as its parameter.
     */
    private val notificationId = 2

    var sessionName = ""
    var elementId = ""
    var description = ""
    var thumbnailUrl = ""

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, each call updates the same PendingIntent, so
     * tapping opens SessionActivity for the latest sessionId.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val intent = SessionActivity.createIntent(this, sessionId)
        return PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getCurrentContentTitle(player: Player) = sessionName

    override fun getCurrentContentText(player: Player) = description

    /**
     * Returns null so the notification shows without artwork at first; once Glide finishes loading
     * thumbnailUrl, ArtworkTarget hands the bitmap to the callback.
     */
    override fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap? {
        Glide.with(this).asBitmap().load(thumbnailUrl).into(ArtworkTarget(callback))
        return null
    }

    /**
     * An ongoing notification makes the service foreground; otherwise stopForeground(false) leaves
     * foreground but keeps the notification shown.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing) {
            startForeground(notificationId, notification)
        } else {
            stopForeground(false)
        }
    }

    /**
     * Reads the position before broadcastSuspended pauses the player, and sets stopRequested
     * before stopSelf so onDestroy skips its own save.
     */
    private val suspendReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var now = exoPlayer.currentPosition
            broadcastSuspended(now)
            stopRequested = true
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        // The view model comes from the application component's provider and supplies the playlist
        // source, the pending index and the saved item states.
        sessionViewModel = (OGApplication.getComponent() as AppComponent).workSchedulerProvider.get()

        val intentFilter = IntentFilter()
        intentFilter.addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_RESUME_FOREGROUND")
        // Registered for the service's whole life and unregistered in onDestroy.
        registerReceiver(suspendReceiver, intentFilter)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "ogsessionservice:wakelock"
        )
        // Acquired with no timeout, so the CPU stays awake until onDestroy releases the lock.
        wakeLock?.acquire()

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Keeps Wi-Fi at full performance while streamed HLS items play.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ogsessionservice:wifilock")
        wifiLock?.acquire()

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // The false argument means ExoPlayer does not handle audio focus for this player.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, false)
            .build()

        player.addListener(this)
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.playWhenReady = true
        // Prepared with no media here; onStartCommand sets the real source and prepares again.
        player.prepare()

        exoPlayer = player

        mediaSession = MediaSessionCompat(this, "ogsessionservice:mediasession").apply {
            isActive = true
        }

        // The notification manager is not kept in a field; it stays linked through setPlayer. The
        // compact view hides the previous, next and fast-forward buttons.
        PlayerNotificationManager.Builder(applicationContext, notificationId, "sessionAudio")
            .setChannelNameResourceId(R.string.session_audio_channel_name)
            .setChannelDescriptionResourceId(R.string.session_audio_channel_desc)
            .setMediaDescriptionAdapter(this)
            .setNotificationListener(this)
            .build()
            .apply {
                setUseRewindAction(true)
                setUseFastForwardAction(true)
                setUseChronometer(true)
                setUsePreviousActionInCompactView(false)
                setUseNextActionInCompactView(false)
                setUseFastForwardActionInCompactView(false)
                exoPlayer.let {
                    setPlayer(it)
                }
                mediaSession?.sessionToken?.let {
                    setMediaSessionToken(it)
                }
            }
    }

    /**
     * The position is saved before exoPlayer is stopped and released, because broadcastSuspended
     * reads and pauses the live player.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!stopRequested) {
            broadcastSuspended(exoPlayer.currentPosition)
        }

        unregisterReceiver(suspendReceiver)
        exoPlayer.stop()
        exoPlayer.release()
        mediaSession?.release()
        wakeLock?.let { if (it.isHeld) { it.release() }}
        wifiLock?.let { if (it.isHeld) { it.release() }}
        isRunning = false
    }

    /**
     * When the playlist ends while set to play, the notification text becomes the return-to-app
     * prompt, and speaking it with QUEUE_FLUSH cuts off any item speech still playing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED && playWhenReady == true) {
            description = getString(R.string.session_tts_return_to_app)

            val speech = OGApplication.appContext.getString(R.string.session_tts_return_to_app)
            if (TextToSpeechHelper.ready) {
                TextToSpeechHelper.tts?.speak(speech, TextToSpeech.QUEUE_FLUSH, null, "")
            }
        }
    }

    /**
     * currentWindowIndex indexes playlistItems directly because onStartCommand truncates the
     * sources to match; an index outside the list returns early and keeps the previous item's
     * fields.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        var currentIndex = exoPlayer.currentWindowIndex
        var currentPlayListItem = playlistItems.getOrNull(currentIndex) ?: return

        elementId = currentPlayListItem.elementId
        description = currentPlayListItem.description
        thumbnailUrl = currentPlayListItem.thumbnailUrl ?: ""
        currentItemIndex = currentIndex

        // Stores the absolute index, e.g. startIndex 3 with window 2 gives 5, so the next
        // onStartCommand rebuilds the playlist from this item.
        sessionViewModel.pendingUpdates = (startIndex + currentIndex)

        // The seekTo in onStartCommand also arrives here with reason SEEK, so the first item's
        // speech is spoken after a restore.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION || reason == Player.DISCONTINUITY_REASON_SEEK) {
            var str = currentPlayListItem.speech

            if (str != null && TextToSpeechHelper.ready) {
                TextToSpeechHelper.tts?.speak(str, TextToSpeech.QUEUE_FLUSH, null, "")
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {

    }

    /**
     * After a sticky restart the intent can be null, which leaves sessionId, sessionName and
     * currentElement empty or null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sessionId1 = intent?.getStringExtra("sessionId")
        val sessionName1 = intent?.getStringExtra("sessionName")
        val currentElement = intent?.getStringExtra("currentElement")

        // required: this.sessionId, this.playlistItems, this.startIndex

        var currentPosition = sessionViewModel.pendingUpdates
        val currentPlaylist = sessionViewModel.sessionManager.visibleElements.value
        val totalItems = currentPlaylist?.count() ?: -1
        val playlistItems = ArrayList<OGSessionPlaylistItem>()

        // Example: 10 visible elements and a pending index of 4 take elements 4 to 9. An index
        // equal to the count gives an empty sublist, and any out-of-range index leaves the
        // playlist empty.
        if (currentPosition in 0..totalItems && currentPlaylist != null) {
            var itemsSublist = currentPlaylist.subList(currentPosition, totalItems)

            for (item in itemsSublist) {
                // Background elements become playable entries. The first other element becomes one
                // return-to-app entry and ends the loop, so playback stops there.
                if (OGElementType.getBackgroundElementTypes().contains(item.type)) {
                    val title = item.title ?: ""
                    val isDownloaded = item.resourceFile?.localUrl != null
                    // A local file is preferred over the stream URL; isDownloaded later chooses a
                    // progressive source instead of HLS.
                    val url = if (isDownloaded) item.resourceFile?.localUrl else item.resourceFile?.streamUrl
                    val speech = TextToSpeechHelper.buildSpeechText(item)
                    // The duration is in seconds and is converted to microseconds when the silence
                    // source is built.
                    val countdownSeconds = if (item.type == "og.countdown" && item.content?.duration != null) {
                        item.content!!.duration!!.toLong()
                    } else { null }

                    // downloadUrl is preferred over thumbnailUrl as the notification artwork.
                    var thumbnailUrl = item.resourceFile?.downloadUrl ?: item.resourceFile?.thumbnailUrl
                    playlistItems.add(OGSessionPlaylistItem(item.objectId, item.type, title, url, isDownloaded, speech, thumbnailUrl, countdownSeconds))
                } else {
                    var msg = OGApplication.appContext.getString(R.string.session_tts_return_to_app)

                    playlistItems.add(OGSessionPlaylistItem(item.objectId, item.type, msg, null, null, msg))
                    break
                }
            }
        }

        this.sessionId = sessionId1 ?: ""
        this.sessionName = sessionName1 ?: ""
        // Stored even when out of range, so absolute indices still add onto the requested
        // position.
        this.startIndex = currentPosition
        this.playlistItems = playlistItems

        // Sources are taken up to the first entry that produces none, so player indices match
        // playlistItems. Such entries include the return-to-app entry, media without a URI, and
        // countdowns without a duration.
        val mediaSources = playlistItems.map {
            when(it.type) {
                "og.audio", "og.video" -> {
                    val uri = it.uri ?: return@map null
                    if (it.isDownloaded == true) {
                        MediaSourceUtil.createProgressiveMediaSource(uri)
                    } else {
                        MediaSourceUtil.createHlsMediaSource(uri)
                    }
                }
                "og.countdown" -> {
                    val countdownSeconds = it.countdownSeconds
                    if (countdownSeconds != null) {
                        // Silence stands in for the countdown, e.g. 30 seconds becomes 30,000,000
                        // microseconds.
                        SilenceMediaSource(countdownSeconds * C.MICROS_PER_SECOND)
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
        }.takeWhile { it != null }.filterNotNull().toTypedArray()


        // Replaces whatever source was set before; an empty array gives an empty concatenation, so
        // nothing plays.
        exoPlayer.setMediaSource(ConcatenatingMediaSource(*mediaSources))
        exoPlayer.prepare()

        // Reads the state that broadcastSuspended saved under the element's id; a null
        // currentElement or no saved state gives null.
        val currentItemState = sessionViewModel.getItemState(currentElement)

        val isLastItemCountdown = currentItemState?.getBoolean("og.countdown") ?: false
        // Countdowns and elements with no saved state start playing. Otherwise the saved flag is
        // used, and Bundle.getBoolean reads a missing key as false.
        val currentElementState = if (isLastItemCountdown || currentItemState == null) {
            true
        } else {
            currentItemState.getBoolean("currentElementState")
        }
        exoPlayer.playWhenReady = currentElementState
        // Seeks within the first window; a missing value starts the item at 0 ms.
        exoPlayer.seekTo(currentItemState?.getLong("currentItemSeekTime") ?: 0L)

        // START_STICKY lets the system recreate the service, in which case the intent passed here
        // is null.
        return Service.START_STICKY
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }


    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    /**
     * Saves the position under the current elementId in milliseconds and in seconds, e.g. 90500 ms
     * is 90.5 s, then pauses the player and broadcasts the seek time with the absolute item index.
     */
    fun broadcastSuspended(timeToSave: Long) {
        val bundle = Bundle()
        bundle.putLong("currentItemSeekTime", timeToSave)
        bundle.putDouble("currentTime", timeToSave.toDouble() / 1000.0)

        sessionViewModel.saveItemState(bundle, elementId)
        exoPlayer.playWhenReady = false

        val intent = Intent()
        intent.action = "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_BACKGROUND_SUSPENDED"
        intent.putExtra("currentItemSeekTime", timeToSave)
        intent.putExtra("currentItemIndex", startIndex + currentItemIndex)
        sendBroadcast(intent)
    }
}
