/*
 * Plays one session audio element through an ExoPlayer that is assigned from outside, and keeps
 * its position and play state in the session view model across pause and resume. onResume builds a
 * media source from the fragment arguments, restores the saved seek position and attaches the
 * player to the view. onPause records the position and play-when-ready state, detaches the
 * listener and the view, and stores the position under the element id. The view gets a forwarding
 * wrapper, so play and pause from the controls update trackingEnabled, which decides whether
 * playback starts on the next resume.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.SessionAudioBinding as FragmentSessionAudioElementBinding

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.utils.MediaSourceUtil

import logging.Logger

class AudioElementFragment : BaseElementFragment(), Player.Listener {
    private val elementIdProvider = lazy { arguments?.getString("elementId") }
    /**
     * -1 marks no saved position; every check uses > -1L, so position 0 still counts as saved.
     */
    private var seekPosition: Long = -1L
    private var savedPlayWhenReady: Boolean? = null
    var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private lateinit var binding: FragmentSessionAudioElementBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSessionAudioElementBinding.inflate(inflater, container, false).apply {
            videoTitle = arguments?.getString("title")
        }
        playerView = binding.playerView
        // Runs only if the player was assigned before the view was created; otherwise onResume
        // attaches it.
        player?.let { playWhenReadyPlayer ->
            playerView?.player = PlayWhenReadyPlayer(playWhenReadyPlayer, this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Position in milliseconds as a Double; it is null when no player is set, and null is
        // passed on as is.
        val position = player?.currentPosition?.toDouble()
        arguments?.getString("elementId")?.let { elementId ->
            arguments?.getString("elementType")?.let { type ->
                callbacks?.onActivityUpdated(elementId, type, position)
            }
        }
    }

    override fun onPause() {
        savedPlayWhenReady = player?.playWhenReady
        // Falls back to -1 when there is no player, so the block below saves nothing.
        seekPosition = player?.currentPosition ?: -1L
        player?.removeListener(this)
        player?.playWhenReady = false
        // The view is detached while paused and reattached with a fresh wrapper in onResume.
        playerView?.player = null
        if (seekPosition > -1L) {
            elapsedTime = seekPosition
            val playbackState = Bundle().also {
                it.putLong("currentItemSeekTime", seekPosition)
            }
            // The key can be null if the elementId argument is missing.
            callbacks?.getSessionViewModel()?.saveItemState(playbackState, elementIdProvider.value)
        }
        super.onPause()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        when (state) {
            Player.STATE_READY -> {
                playerView?.showController()
                binding.playing = false
            }
            // When playback ends with playWhenReady still true, this callback only clears it. Only
            // an end reported with playWhenReady false advances to the next element and rewinds to
            // 0.
            Player.STATE_ENDED -> {
                if (playWhenReady) {
                    player?.playWhenReady = false
                } else {
                    callbacks?.next()
                    player?.seekTo(0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val localUrl = arguments?.getString("localUrl")
        val url = arguments?.getString("url") ?: ""
        // A local file is preferred; otherwise it streams HLS from url, which may be empty.
        val mediaSource = if (localUrl != null) {
            Logger.i("Local URL: $localUrl")
            MediaSourceUtil.createProgressiveMediaSource(localUrl)
        } else {
            MediaSourceUtil.createHlsMediaSource(url)
        }

        player?.setMediaSource(mediaSource)
        player?.addListener(this)
        player?.repeatMode = Player.REPEAT_MODE_OFF

        // Defaults to true when there is no callback or view model, so playback starts
        // automatically.
        val trackingEnabled = callbacks?.getSessionViewModel()?.trackingEnabled ?: true
        player?.playWhenReady = trackingEnabled
        if (trackingEnabled) {
            playerView?.hideController()
        }
        val playbackState = callbacks?.getSessionViewModel()?.getItemState(elementIdProvider.value)
        // A missing key yields -1, which skips the seek.
        seekPosition = playbackState?.getLong("currentItemSeekTime", -1L) ?: -1L
        if (seekPosition > -1L) {
            player?.seekTo(seekPosition)
        }
        // The wrapper, not the raw player, goes to the view so that control toggles pass through
        // PlayWhenReadyPlayer.setPlayWhenReady.
        playerView?.player = player?.let { PlayWhenReadyPlayer(it, this) }
        binding.playing = true

        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        callbacks?.onActivityAdded(title, type, elementId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (seekPosition > -1L) {
            val playbackState = Bundle().also {
                it.putLong("currentItemSeekTime", seekPosition)
                // savedPlayWhenReady is null until onPause has run with a player, and then
                // defaults to true.
                it.putBoolean("currentElementState", savedPlayWhenReady ?: true)
            }
            callbacks?.getSessionViewModel()?.saveItemState(playbackState, elementIdProvider.value)
        }
        super.onSaveInstanceState(outState)
    }

    // Keeps the session view model's play state in sync with play/pause from the player controls.
    class PlayWhenReadyPlayer(player: ExoPlayer, private val fragment: AudioElementFragment) :
        ForwardingPlayer(player) {
        /**
         * Stores the user's choice before forwarding it, so the next onResume starts or holds
         * playback to match.
         */
        override fun setPlayWhenReady(playWhenReady: Boolean) {
            fragment.callbacks?.getSessionViewModel()?.trackingEnabled = playWhenReady
            super.setPlayWhenReady(playWhenReady)
        }
    }

    companion object
}
