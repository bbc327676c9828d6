/*
 * Shows a single progress photo or video full screen, chosen by the sourceType and sourceUrl
 * navigation arguments. Photos load through Glide. Videos stream as HLS through an ExoPlayer that
 * the fragment creates with its view and releases when the view is destroyed. The fragment is its
 * own player listener; of all its callbacks only onPlayerStateChanged acts, hiding the placeholder
 * image and spinner once playback is ready. Unknown source types show an error icon instead.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.SessionCountdownPlayerBinding
import app.di.AppComponent
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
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
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.MediaSourceUtil

class SessionSummaryProgressMediaFragment: Fragment(), Player.Listener {
    val navArgs: SessionSummaryProgressMediaFragmentArgs by navArgs()
    /**
     * Built in onCreateView and released in onDestroyView, so it must not be used outside the
     * view's lifetime.
     */
    lateinit var exoPlayer: ExoPlayer
    lateinit var binding: SessionCountdownPlayerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        OGApplication.getComponent() as AppComponent

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_progress_media, container, false)

        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not once per view, so the chosen branch repeats each time the
        // fragment returns to the foreground.
        when (navArgs.sourceType) {
            "og.photo" -> {
                Glide.with(binding.root.context).load(navArgs.sourceUrl).transition(withCrossFade()).into(binding.imageView)
                // The spinner is hidden as soon as the request is issued, without waiting for the
                // image to arrive.
                binding.progressBar.visibility = View.GONE
            }
            "og.video" -> {
                // A null URL skips the whole setup, leaving the spinner as it is and no player
                // attached.
                navArgs.sourceUrl?.run {
                    val mediaSource = MediaSourceUtil.createHlsMediaSource(this)
                    binding.playerView.apply {
                        visibility =View.VISIBLE
                        player = exoPlayer
                    }
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                    // Playback starts once prepared because playWhenReady is set; the STATE_READY
                    // report in onPlayerStateChanged then uncovers the player.
                    exoPlayer.addListener(this@SessionSummaryProgressMediaFragment)
                    exoPlayer.playWhenReady = true
                }
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                binding.imageView.run {
                    // Any other sourceType gets a centred error icon in place of media.
                    setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_error_24))
                    scaleType = ImageView.ScaleType.CENTER
                }
            }
        }
    }

    /**
     * Like the other empty overrides below, this ignores the event.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onCues(cues: MutableList<Cue>) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached before release so the destroyed view receives no further state
        // callbacks.
        exoPlayer.removeListener(this)
        exoPlayer.release()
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
        // Only the ready state matters; buffering, ended and idle leave the overlay as it is.
        if (playbackState == Player.STATE_READY) {
            binding.imageView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    /**
     * Declared without override, so it is a plain method that the listener interface does not
     * route to.
     */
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

    /**
     * Also not an override; the Tracks overload below is the one the listener receives.
     */
    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    override fun onTracksChanged(tracksInfo: Tracks) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OGActivity is matched first and hides its own toolbar container; other AppCompatActivity
        // hosts hide their action bar, and any other activity is left untouched.
        when (val a = activity) {
            is OGActivity -> a.setToolbarContainerVisible(false)
            is AppCompatActivity -> a.supportActionBar?.hide()
        }
    }

    /**
     * Last of the empty callbacks; volume changes do not affect the display.
     */
    override fun onVolumeChanged(volume: Float) {

    }
}
