/*
 * Plays a session video element through the player field, which this class reads but never
 * creates, and keeps its position across pauses. onResume builds a media source from a local or
 * streaming URL, attaches the player to the view and seeks to the position stored in the session
 * view model. onPause captures the position and play state, detaches the player and saves the
 * position back. onDestroyView reports the last position. onPlayerStateChanged hides the thumbnail
 * and spinner once playback is ready and advances the session when playback ends.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.fragments.session.sessionViewModel
import life.ongo.android.app.utils.MediaSourceUtil
import logging.Logger

class VideoElementFragment : BaseElementFragment(), Player.Listener {
    /**
     * Every use goes through a safe call, so when this is null the lifecycle methods only update
     * views and saved state.
     */
    var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private var thumbnailView: ImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Holds the playWhenReady value captured in onPause; onSaveInstanceState stores it and
     * defaults it to true when it was never captured.
     */
    private var currentElementState: Boolean? = null
    /**
     * Read from the arguments on first access and cached; it is the key for this element's saved
     * state in the view model.
     */
    private val elementId: String? by lazy {
        arguments?.getString("elementId")
    }
    /**
     * Position in milliseconds, where -1 means no known position; the save, report and seek paths
     * all skip that value.
     */
    private var playbackPosition: Long = -1

    companion object {}

    override fun isAudioElement() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_session_video_element, container, false)
        playerView = view.findViewById(R.id.sessionVideoElement)
        thumbnailView = view.findViewById(R.id.sessionVideoThumbnail)
        // The thumbnail stays visible until the player reports STATE_READY, and onPause shows it
        // again.
        thumbnailView?.let {
            Glide.with(this)
                .load(arguments?.getString("thumbnailUrl"))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it)
        }
        progressBar = view.findViewById(R.id.sessionVideoProgressBar)

        // don't animate the parent hierarchy on layout changes of the player view
        playerView?.layoutTransition?.setAnimateParentHierarchy(false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a position captured in onPause or restored in onResume is reported, and both the
        // elementId and elementType arguments must be present.
        if (playbackPosition == -1.toLong()) {
            return
        }
        arguments?.getString("elementId")?.let {
            arguments?.getString("elementType")?.let { itt ->
                callbacks?.onActivityUpdated(it, itt, playbackPosition.toDouble())
            }
        }
    }

    override fun onPause() {
        // This is read before the forced pause below, so it records the user's own play state.
        currentElementState = player?.playWhenReady
        // Without a player the position falls back to -1, which skips the save further down.
        playbackPosition = player?.currentPosition ?: -1
        // The listener is removed first so the forced pause never reaches onPlayerStateChanged.
        player?.removeListener(this)
        // This calls the player directly rather than the forwarding wrapper, so trackingEnabled in
        // the view model keeps its value.
        player?.setPlayWhenReady(false)
        playerView?.setPlayer(null)
        thumbnailView?.visibility = ImageView.VISIBLE
        if (playbackPosition > -1) {
            // elapsedTime comes from BaseElementFragment and gets the same position that goes into
            // the bundle.
            elapsedTime = playbackPosition
            val bundle = Bundle()
            bundle.putLong("currentItemSeekTime", playbackPosition)
            callbacks?.sessionViewModel?.saveItemState(bundle, this.elementId)
        }
        super.onPause()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Once the first frames are ready, this hides the thumbnail and the spinner that onResume
        // showed.
        if (playbackState == Player.STATE_READY) {
            thumbnailView?.visibility = ImageView.GONE
            progressBar?.visibility = ProgressBar.GONE
        } else if (playbackState == Player.STATE_ENDED) {
            // When playback ends with play still requested, the else branch only pauses. That
            // pause fires this callback again with playWhenReady false and STATE_ENDED, which then
            // calls next() and rewinds to zero.
            if (!playWhenReady) {
                callbacks?.next()
                player?.seekTo(0)
            } else {
                // This goes to the player directly, so the pause leaves trackingEnabled unchanged.
                player?.setPlayWhenReady(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val localUrl = arguments?.getString("localUrl")
        val url = arguments?.getString("url") ?: ""
        // A localUrl argument wins and plays as a progressive file; otherwise url is treated as an
        // HLS stream.
        val mediaSource = if (localUrl != null) {
            Logger.log("Local URL: $localUrl")
            MediaSourceUtil.createProgressiveMediaSource(localUrl)
        } else {
            MediaSourceUtil.createHlsMediaSource(url)
        }

        player?.prepare(mediaSource)
        player?.addListener(this)
        player?.setRepeatMode(0)

        // With no view model the video starts playing; otherwise it follows the last play or pause
        // chosen through the controls.
        val trackingEnabled = this.callbacks?.sessionViewModel?.trackingEnabled ?: true
        player?.setPlayWhenReady(trackingEnabled)
        if (trackingEnabled) {
            playerView?.hideController()
        }

        // remember play/pause changes made through the player controls
        player?.let {
            // The view gets a wrapper so presses on its controls also update trackingEnabled,
            // while this class keeps calling the player itself.
            playerView?.setPlayer(object : ForwardingPlayer(it) {
                override fun setPlayWhenReady(playWhenReady: Boolean) {
                    callbacks?.sessionViewModel?.trackingEnabled = playWhenReady
                    super.setPlayWhenReady(playWhenReady)
                }
            })
        }

        // The position is read from this element's bundle in the view model, written by onPause or
        // onSaveInstanceState. The seek runs after prepare, so it applies to the new source.
        playbackPosition =
            this.callbacks?.sessionViewModel?.getItemState(this.elementId)?.getLong("currentItemSeekTime", -1)
                ?: -1
        if (playbackPosition > -1) {
            player?.seekTo(playbackPosition)
        }
        // The spinner stays up until STATE_READY hides it.
        progressBar?.visibility = ProgressBar.VISIBLE

        this.callbacks?.onActivityAdded(
            arguments?.getString("title") ?: "",
            arguments?.getString("elementType") ?: "",
            arguments?.getString("elementId") ?: ""
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Besides the position, this save also stores the play state in the view model; outState
        // itself receives nothing from this class.
        if (playbackPosition > -1) {
            val bundle = Bundle()
            bundle.putLong("currentItemSeekTime", playbackPosition)
            bundle.putBoolean("currentElementState", currentElementState ?: true)
            this.callbacks?.sessionViewModel?.saveItemState(bundle, elementId)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * This and the following listener callbacks do nothing; only onPlayerStateChanged reacts to
     * player events.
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

    override fun onDeviceVolumeChanged(deviceVolume: Int, deviceMuted: Boolean) {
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

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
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

    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
    }

    /**
     * Video size changes are left to StyledPlayerView, which sizes its own surface.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }
}
