/*
 * Background audio service that streams an HLS source through ExoPlayer, shows it in a media
 * notification and holds wake and Wi-Fi locks during playback. onCreate builds the player, locks,
 * notification channel and manager, and media session, then registers a broadcast receiver. Each
 * start or bind passes its intent to playFromIntent, which sets the notification text, prepares
 * and seeks the player, and takes both locks. The notification manager reads title and text from
 * this service and reports posted notifications, which move the service into or out of the
 * foreground. The receiver tears playback down, broadcasts the last position and stops the
 * service, after which onDestroy runs its own cleanup.
 */
package life.ongo.android.app.services.android

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LifecycleService
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import life.ongo.android.app.utils.MediaSourceUtil

class OGAudioService : LifecycleService(), PlayerNotificationManager.MediaDescriptionAdapter, PlayerNotificationManager.NotificationListener, Player.Listener {

    /**
     * Set from the "title" extra in playFromIntent and returned by getCurrentContentTitle; it is
     * empty when the extra is missing or the intent is null.
     */
    private var title: String = ""

    /**
     * Set from the "contentText" extra in playFromIntent and returned by getCurrentContentText,
     * with the same empty default as the title.
     */
    private var contentText: String = ""

    /**
     * Given to the PlayerNotificationManager, which passes it back through onNotificationPosted to
     * startForeground, so the foreground notification and the player notification share one id.
     */
    private val notificationId: Int = 1

    /**
     * Built in onCreate and used by playFromIntent, the receiver and onDestroy, so none of them
     * may run before onCreate.
     */
    private lateinit var exoPlayer: ExoPlayer

    /**
     * Acquired in playFromIntent, and released by the receiver or onDestroy only while still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * High-performance Wi-Fi lock that keeps the stream downloading with the screen off; it is
     * acquired and released on the same paths as the wake lock.
     */
    private var wifiLock: WifiManager.WifiLock? = null

    private var notificationManager: PlayerNotificationManager? = null

    private val mediaSessionTag = "og.audio"

    /**
     * Its token feeds the notification's media style; it is released in onDestroy.
     */
    private var mediaSession: MediaSessionCompat? = null

    override fun onCreate() {
        super.onCreate()

        // A partial wake lock keeps the CPU running while the screen is off, so audio continues.
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ogaudioservice:wakelock")
        // Each start or bind acquires again, and one release must free them all.
        wakeLock?.setReferenceCounted(false)

        wifiLock = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ogaudioservice:wifilock")
        wifiLock?.setReferenceCounted(false)

        val builder = ExoPlayer.Builder(this)
        val audioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build()
        // Passing true lets ExoPlayer request and give up audio focus for these attributes.
        builder.setAudioAttributes(audioAttributes, true)
        val player = builder.build()
        player.addListener(this)
        // Because playWhenReady is already true, playback starts as soon as playFromIntent
        // prepares a source, and no explicit play call is made.
        player.playWhenReady = true
        exoPlayer = player

        val context = applicationContext
        val notificationId = notificationId
        // The same channel id goes to the channel and to the notification manager, so notifications
        // post on the channel created here.
        val NOTIFICATION_CHANNEL_ID = "sessionAudio"

        // Low importance posts the channel's notifications without sound.
        NotificationUtil.createNotificationChannel(context, NOTIFICATION_CHANNEL_ID, R.string.session_audio_channel_name, R.string.session_audio_channel_desc, NotificationUtil.IMPORTANCE_LOW)

        // This service acts as both the description adapter and the listener, so the manager's
        // title, text and foreground changes all come back through the overrides below.
        val notificationManager = PlayerNotificationManager.Builder(context, notificationId, NOTIFICATION_CHANNEL_ID)
                .setMediaDescriptionAdapter(this).setNotificationListener(this).build().apply {
            setUseRewindAction(true)
            setUseFastForwardAction(true)
            // Rewind and fast-forward buttons are shown, and previous is hidden only in the
            // compact layout.
            setUsePreviousActionInCompactView(false)
        }

        // Attaching the player makes the manager post and update the notification as playback
        // state changes.
        notificationManager.setPlayer(exoPlayer)

        this.notificationManager = notificationManager

        mediaSession = MediaSessionCompat(applicationContext, mediaSessionTag).apply {
            isActive = true
            // The session token is passed on to the notification's media style.
            notificationManager.setMediaSessionToken(sessionToken)
        }

        val filter = IntentFilter().apply {
            addAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_AUDIO_TRANSITION_FOREGROUND")
        }
        // Registered here and unregistered in onDestroy; the receiver listens only for the
        // foreground-transition action added above.
        registerReceiver(receiver, filter)

    }

    /**
     * Stops playback and this service, releasing the held locks and broadcasting
     * the last playback position so that it can be resumed from there.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The position is read before stop and release, while the player still reports it.
            val currentPosition = exoPlayer.currentPosition
            exoPlayer.playWhenReady = false
            exoPlayer.stop()
            exoPlayer.release()

            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            wifiLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }

            // The extra key matches the one playFromIntent reads, so a listener can send this
            // value back as the start position of a later intent.
            val callbackIntent = Intent().apply {
                action = "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.SESSION_AUDIO_UPDATE_CURRENT_POSITION"
                putExtra("startPosition", currentPosition)
            }

            this@OGAudioService.sendBroadcast(callbackIntent)
            // Stopping the service leads to onDestroy, which releases the player again and frees
            // the locks only if they are still held.
            stopSelf()
        }
    }

    /**
     * The super call keeps LifecycleService's lifecycle events in order; returning null gives
     * binding clients no interface, but binding still starts playback.
     */
    override fun onBind(intent: Intent): IBinder? {
        playFromIntent(intent)
        super.onBind(intent)
        return null
    }

    /**
     * A null intent is accepted: playFromIntent then uses empty strings and position 0.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        playFromIntent(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.stop()
        exoPlayer.release()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        // This must pair with the registerReceiver call in onCreate, or unregistering would throw.
        unregisterReceiver(receiver)
        // The isHeld checks stop a lock that the receiver already freed from being released a
        // second time.
        wakeLock?.let { if (it.isHeld) { it.release() } }
        wifiLock?.let { if (it.isHeld) { it.release() } }
        mediaSession?.release()
    }

    /**
     * An ongoing notification puts the service in the foreground; otherwise the service leaves the
     * foreground but keeps the notification, because false is passed.
     */
    override fun onNotificationPosted(id: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing) {
            startForeground(id, notification)
        } else {
            stopForeground(false)
        }
    }

    /**
     * With no content intent, tapping the notification opens nothing.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return contentText
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        return null
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return title
    }

    fun o() {
        // Stub
    }

    fun g() {
        // Stub
    }

    /**
     * For example, an intent with uri set to a stream URL and startPosition 30000 prepares that
     * HLS source and seeks to 30000 ms; without a startPosition it starts at 0.
     */
    private fun playFromIntent(intent: Intent?) {
        title = intent?.getStringExtra("title") ?: ""

        contentText = intent?.getStringExtra("contentText") ?: ""

        val sessionAudioUrl = intent?.getStringExtra("uri") ?: ""

        val startPosition = intent?.getLongExtra("startPosition", 0L) ?: 0L
        val hlsMediaSource = MediaSourceUtil.createHlsMediaSource(sessionAudioUrl)
        // A later start or bind replaces the current source with the one in its intent.
        exoPlayer.prepare(hlsMediaSource)
        exoPlayer.seekTo(startPosition)

        // The duration is still unknown right after prepare, so neither lock has a timeout; the
        // receiver or onDestroy releases them.
        wakeLock?.acquire()

        wifiLock?.acquire()
    }

    /**
     * These Player.Listener callbacks have empty bodies, so player events change no state in this
     * service.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    companion object

}
