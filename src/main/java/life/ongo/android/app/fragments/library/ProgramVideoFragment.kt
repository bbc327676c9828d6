/*
 * Plays an HLS video in place of a cover image once the shared-element enter transition has
 * finished. onCreate installs a move transition and a callback that, when the transition ends,
 * gives the player the URL from the navigation arguments, prepares it, registers this fragment as
 * its listener and starts playback. onCreateView builds the player, attaches it to the player view
 * and loads the cover with Glide, whose success starts the postponed enter transition. When the
 * player reports READY, the listener hides the image and progress bar and shows the player.
 * onPause, onResume and onStop share one flag so that playback interrupted by a pause resumes, and
 * onDestroyView releases the player.
 */
package life.ongo.android.app.fragments.library

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Xml
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import app.ongo.client.android.R

import app.databinding.ProgramVideoBase

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

import androidx.core.app.SharedElementCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.MediaSourceUtil

import org.xmlpull.v1.XmlPullParserException

import androidx.transition.Transition
import androidx.transition.TransitionInflater

class ProgramVideoFragment : Fragment(), Player.Listener {

    private val navArgs by navArgs<ProgramVideoFragmentArgs>()

    lateinit var binding: ProgramVideoBase

    /**
     * Built in onCreateView and released in onDestroyView. The shared-element callback set in
     * onCreate uses it, so that callback relies on the view being created first; reading this
     * lateinit before then throws UninitializedPropertyAccessException.
     */
    private lateinit var exoPlayer: ExoPlayer

    /**
     * Set to true only when a pause interrupts active playback. onResume clears it with getAndSet,
     * so each such pause leads to at most one resume. onStop reads it without clearing it.
     */
    private val wasPlayingOnPause = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var transition: Transition? = null
        val currentContext = context
        if (currentContext != null) {
            val transitionInflater = TransitionInflater.from(currentContext)
            // This parser is used only for the position text in the IOException message, and the
            // finally block closes it whatever the outcome.
            val xml = currentContext.resources.getXml(android.R.transition.move)
            try {
                transition = transitionInflater.inflateTransition(android.R.transition.move)
            } catch (e: XmlPullParserException) {
                // Parse failures are rethrown as the unchecked InflateException, so they fail
                // onCreate instead of leaving the transition unset.
                throw InflateException(e.message, e)
            } catch (e: IOException) {
                throw InflateException(xml.positionDescription + ": " + e.message, e)
            } finally {
                xml.close()
            }
        }
        // With no context the transition stays null, so no shared-element enter transition runs.
        sharedElementEnterTransition = transition
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: List<String>?,
                sharedElements: List<View>?,
                sharedElementSnapshots: List<View>?
            ) {
                // If urlVideo is null, nothing is prepared and READY never arrives, so the cover
                // image and progress bar stay on screen.
                navArgs.urlVideo?.let { url ->
                    exoPlayer.setMediaSource(
                        MediaSourceUtil.createHlsMediaSource(url)
                    )
                    exoPlayer.prepare()
                    // The listener is added only here, so onPlayerStateChanged fires only after a
                    // media source has been set. onDestroyView removes it.
                    exoPlayer.addListener(this@ProgramVideoFragment)
                    exoPlayer.setPlayWhenReady(true)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builder may only be used once
        val builder = ExoPlayer.Builder(requireContext())
        // A new player is built each time the view is created, because the previous one was
        // released in onDestroyView.
        exoPlayer = builder.build()
        binding = DataBindingUtil.bind<ProgramVideoBase>(
            inflater.inflate(R.layout.fragment_program_video, container, false)
        )!!
        binding.videoTitleText.text = navArgs.title
        binding.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        val requestBuilder = Glide.with(requireContext()).load(navArgs.urlImage)
            .dontAnimate()
            .dontTransform()
        val listener = object : RequestListener<Drawable> {
            // Returning false lets Glide still put the drawable into videoImage. Starting the
            // transition here means it runs with the cover already loaded.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                startPostponedEnterTransition()
                return false
            }

            // A failed load also returns false and does not start the transition itself. The post
            // in onViewCreated still starts it.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
        }
        requestBuilder.listener(listener)
        requestBuilder.into(binding.videoImage)
        binding.videoPlayer.apply {
            player = this@ProgramVideoFragment.exoPlayer
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.removeListener(this)
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // If the user had already paused, the flag stays false and onResume does not restart
        // playback.
        if (exoPlayer.isPlaying) {
            wasPlayingOnPause.set(true)
            exoPlayer.setPlayWhenReady(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (wasPlayingOnPause.getAndSet(false)) {
            exoPlayer.setPlayWhenReady(true)
        }
    }

    override fun onStop() {
        // Puts the cover image back in place of the player when playback restarts on resume. On
        // return the image shows until playback is READY again.
        if (wasPlayingOnPause.get()) {
            binding.videoImage.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting to the view's queue starts the transition after the first layout, even when the
        // cover image never loads.
        view.post {
            startPostponedEnterTransition()
        }
        (activity as? OGActivity)?.let {
            it.setToolbarLogoVisible(false)
            it.setToolbarContainerVisible(false)
            it.setBottomNavigationVisible(false)
        }
    }

    //
    // Player.Listener
    //

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Only READY is handled. Other states, such as buffering after READY, leave the views
            // as they already are.
            Player.STATE_READY -> {
                binding.run {
                    videoPlayer.visibility = View.VISIBLE
                    videoImage.visibility = View.GONE
                    videoProgressBar.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    //
    // Methods without implementation
    //

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}
}
