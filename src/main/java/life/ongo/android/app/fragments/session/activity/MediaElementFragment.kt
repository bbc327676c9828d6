/*
 * Base fragment for one session element that shows its media. onCreateView picks a layout for the
 * concrete subclass, reads the arguments built by createArguments, and sets up either a thumbnail
 * with a player view for audio or video, or a still image for a photo. Playback is built in
 * onResume: a progressive source for a local file or an HLS source for a remote one, looped for
 * countdown clips, followed by a seek to the saved position. onPause saves that position, detaches
 * the player, stops the progress loop and flushes speech. Subclasses supply the binding, the
 * player and the per-tick work; the only listener callback with a body is onPlayerStateChanged.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.ongo.client.android.R

import com.bumptech.glide.Glide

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
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.StyledPlayerView

import app.databinding.MediaPagerBinding
import app.databinding.MediaPreviewBindingBase
import app.databinding.SessionDetailBinding
import app.databinding.SessionStopwatchBinding

import kotlin.Pair
import kotlin.math.ceil

import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.TextToSpeechHelper

import logging.Logger
import preferences.PreferenceStore

/**
 * Registered as a listener on the subclass's player in onResume and removed in onPause, so player
 * callbacks reach it only while the fragment is resumed.
 */
abstract class MediaElementFragment : BaseElementFragment(), Player.Listener {

    // ───── Views ─────
    var playerView: StyledPlayerView? = null
    /**
     * Covers the player until it reports READY, and is shown again in onPause for playable media
     * so a resume starts behind the thumbnail.
     */
    var thumbnailView: ImageView? = null
    /**
     * Hidden at creation, shown in onResume while playable media prepares, and hidden again once
     * the player reaches READY.
     */
    var progressBar: ProgressBar? = null

    // ───── Player State ─────
    var isImage = false
    /**
     * Set from the mediaType argument in onCreateView: audio or video sets isPlayable and photo
     * sets isImage, so at most one is true; any other value leaves both false.
     */
    var isPlayable = false
    var elementId: String? = null

    var clipLength = 0.0
    var clipOffset = 0.0

    /**
     * -1 means no position is stored; onPause writes the player position, or -1 when there is no
     * player, and seekToSavedPosition seeks only when the value is above -1.
     */
    var savedPosition: Long = -1

    // ───── Timing ─────
    val updateIntervalMs = 33L // ~30 FPS
    /**
     * Main-looper handler for progressRunnable; at 33 ms per tick it runs about 30 times a second,
     * and onPause clears every callback posted to it.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Returns the fragment's view binding.
     */
    abstract fun getBinding(): ViewDataBinding

    /**
     * Preferences, read for the TTS setting.
     */
    val prefs = PreferenceStore()

    /**
     * Each subclass defines how binding views are attached.
     */
    abstract fun setBinding(binding: ViewDataBinding)

    /**
     * Each subclass provides its own ExoPlayer instance.
     */
    abstract fun getPlayer(): ExoPlayer? // Subclasses override this

    final override fun onAudioAttributesChanged(p0: AudioAttributes) { }

    final override fun onAudioSessionIdChanged(p0: Int) { }

    final override fun onAvailableCommandsChanged(p0: Player.Commands) { }

    final override fun onCues(p0: MutableList<Cue>) { }

    /**
     *  Subclasses may override this.
     */
    open fun attachPlayerView(playerView: StyledPlayerView?, player: ExoPlayer?) {
        // Default behaviour starts playback as soon as the player is ready and hides the controls;
        // onResume calls this after prepare and addListener and before the view is given the
        // player.
        player?.playWhenReady = true
        playerView?.hideController()
    }

    final override fun onDeviceInfoChanged(p0: DeviceInfo) { }

    final override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) { }

    final override fun onEvents(p0: Player, p1: Player.Events) { }

    final override fun onIsLoadingChanged(p0: Boolean) { }

    /**
     * The only Player.Listener override left open, so subclasses can react to play/pause changes.
     */
    override fun onIsPlayingChanged(p0: Boolean) { }

    final override fun onLoadingChanged(p0: Boolean) { }

    final override fun onMediaItemTransition(p0: MediaItem?, p1: Int) {
    }

    final override fun onMediaMetadataChanged(metaData: MediaMetadata) {
    }

    final override fun onMetadata(p0: Metadata) { }

    final override fun onPlayWhenReadyChanged(p0: Boolean, p1: Int) { }

    final override fun onPlaybackParametersChanged(p0: PlaybackParameters) { }

    final override fun onPlaybackStateChanged(playbackState: Int) {
    }

    final override fun onPlaybackSuppressionReasonChanged(p0: Int) { }

    final override fun onPlayerError(p0: PlaybackException) { }

    final override fun onPlayerErrorChanged(p0: PlaybackException?) { }

    final override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Both the playable check and the READY state are needed; a photo element keeps its image
        // visible because isPlayable stays false.
        if (isPlayable && playbackState == Player.STATE_READY) {
            thumbnailView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
        }
    }

    final override fun onPositionDiscontinuity(p0: Int) { }

    final override fun onPositionDiscontinuity(p0: Player.PositionInfo, p1: Player.PositionInfo, p2: Int) {
    }

    final override fun onRenderedFirstFrame() { }

    final override fun onRepeatModeChanged(p0: Int) { }

    final override fun onShuffleModeEnabledChanged(p0: Boolean) { }

    final override fun onSkipSilenceEnabledChanged(p0: Boolean) { }

    final override fun onSurfaceSizeChanged(p0: Int, p1: Int) { }

    final override fun onTimelineChanged(p0: Timeline, p1: Int) { }

    final override fun onTrackSelectionParametersChanged(p0: TrackSelectionParameters) { }

    fun onTracksChanged(p0: TrackGroupArray, p1: TrackSelectionArray) { }

    final override fun onTracksChanged(p0: Tracks) { }

    final override fun onVideoSizeChanged(p0: VideoSize) { }

    final override fun onVolumeChanged(p0: Float) { }


    /**
     * Creates the arguments bundle for an element fragment.
     */
    companion object {
        /**
         * Keys written here must match the names read back in onCreateView and onResume, such as
         * mediaType, localUrl, remoteUrl, elementType and ttsMessage.
         */
        fun createArguments(  element : OGElement,
                              withTts : Boolean,
                              previewElement : OGElement?): Bundle {

            // choose remoteUrl
            val remoteUrl = element.resourceFile?.let {
                // Takes the first non-null of stream, mobile, download and plain URL; for example,
                // with a null stream URL and a set mobile URL, the mobile URL wins, and with no
                // resource file the result is an empty string.
                listOf(it.streamUrl, it.mobileUrl, it.downloadUrl, it.url).firstNotNullOfOrNull { url -> url }
            }?: ""

            // A non-null downloadUrl makes onResume treat the media as local and build a
            // progressive source instead of an HLS one.
            val localUrl = element.resourceFile?.downloadUrl
            val thumbnailUrl = element.resourceFile?.thumbnailUrl

            val activityTemplateId = element.activityTemplates?.firstOrNull()?.objectId
            val title = element.title
            val elementType = element.type
            val timerLength = element.content?.duration ?: 0.0
            val sessionId = element.sessionId
            val elementId = element.objectId
            // Truncates toward zero, so a content duration of 12.7 is stored as 12, while
            // timerLength keeps 12.7.
            val elementDuration = element.content?.duration?.toLong()?: 0L
            val srcClipDuration = element.resourceFile?.duration?: 0.0
            val mediaType = element.content?.mediaType

            // text to speech
            val text = when {
                // Stays null unless speech was requested, and onResume speaks only a non-null
                // message.
                withTts -> TextToSpeechHelper.buildSpeechText(element)
                else -> null
            }

            val thumbnailUrlPreview = previewElement?.resourceFile?.thumbnailUrl
            val titlePreview = previewElement?.title

            return  Bundle().apply  {
                putString( "remoteUrl", remoteUrl)
                putString( "localUrl", localUrl)
                putString( "thumbnailUrl", thumbnailUrl)
                putString( "activityTemplateId", activityTemplateId)
                putString( "title", title)
                putDouble( "timerLength", timerLength)
                putString( "sessionId", sessionId)
                putString( "elementType", elementType)
                putString( "elementId", elementId)
                putLong(   "elementDuration", elementDuration)
                putDouble( "srcClipDuration", srcClipDuration)
                putString("mediaType", mediaType)
                putString("ttsMessage", text)
                putString( "thumbnailUrlPreview", thumbnailUrlPreview )
                putString( "titlePreview", titlePreview )
                // True whenever a preview element is passed, even if its thumbnail or title is
                // null.
                putBoolean( "isShowPreview", previewElement != null )

            }
        }
    }


    /**
     * Runnable progress loop
     */
    var progressRunnable: Runnable = object : Runnable {
        // Each tick does the subclass work first and then reposts itself, so the loop runs until
        // the handler's callbacks are removed in onPause.
        override fun run() {
            onTimerUpdate()
            handler.postDelayed(this, updateIntervalMs)
        }
    }

    /**
     * Subclasses can do custom view binding here.
     */
    abstract fun afterViewCreated()

    /**
     * The concrete subclass picks the layout; any other subclass gets null and no view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ───── Layout Selection ─────
        val layoutId = when (this) {
            is CountdownElementFragment -> R.layout.fragment_session_countdown_element
            is StopwatchElementFragment -> R.layout.fragment_session_stopwatch_element
            is CounterElementFragment -> R.layout.fragment_session_counter_element
            is StrengthElementFragment -> R.layout.fragment_session_strength_element
            else -> return null
        }


        // ───── Inflate + Bind ─────
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // Must run before getBinding is called below, because the cached views are read from the
        // binding that subclasses store here.
        setBinding(binding)

        // ───── Argument Parsing ─────
        elementId = arguments?.getString("elementId")

        // Unknown or missing values match no branch, which leaves both flags false and leads to
        // the error log further down.
        when (arguments?.getString("mediaType")) {
            "audio" -> isPlayable = true
            "video" -> isPlayable = true
            "photo" -> isImage = true
        }


        // ───── View Caching ─────
        val viewBinding = getBinding()

        // The fallbacks create detached views that are not part of the inflated layout, so later
        // visibility changes on them show nothing.
        thumbnailView = when (viewBinding) {
            is MediaPreviewBindingBase      -> viewBinding.thumbnail
            is SessionStopwatchBinding -> viewBinding.thumbnail
            is MediaPagerBinding            -> viewBinding.backgroundImage
            is SessionDetailBinding         -> viewBinding.coverImage
            else                            -> ImageView(context)
        }

        progressBar = when (viewBinding) {
            is MediaPreviewBindingBase      -> viewBinding.progressBar
            is SessionStopwatchBinding -> viewBinding.loadingProgressBar
            is MediaPagerBinding            -> viewBinding.loadingIndicator
            is SessionDetailBinding         -> viewBinding.progressBar
            else                            -> ProgressBar(context)
        }
        // Hidden at first; only the playable path shows it again, in onResume.
        progressBar?.visibility = View.GONE

        val thumbView = thumbnailView
        when {
            isPlayable && thumbView != null -> {
                // For audio or video the thumbnail URL is loaded into the image that covers the
                // player until it is ready.
                Glide.with(this)
                    .load(arguments?.getString("thumbnailUrl"))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbView)

                playerView = when (viewBinding) {
                    is MediaPreviewBindingBase      -> viewBinding.playerView
                    is SessionStopwatchBinding -> viewBinding.playerView
                    is MediaPagerBinding            -> viewBinding.playerView
                    is SessionDetailBinding         -> viewBinding.playerView
                    else                            -> StyledPlayerView(requireContext(), null)
                }
                // Stops the player view's layout changes from animating its parent views.
                playerView?.layoutTransition?.setAnimateParentHierarchy(false)
                // The controller is enabled here, but the default attachPlayerView hides it when
                // playback starts.
                playerView?.useController = true
                playerView?.visibility = View.VISIBLE
            }


            // A photo shows the media itself: the local file is preferred and the remote URL is
            // used when there is no local one.
            isImage && thumbView != null -> {
                val localUrl  = arguments?.getString("localUrl")
                val remoteUrl = arguments?.getString("remoteUrl")

                (localUrl ?: remoteUrl)?.let { url ->
                    Glide.with(thumbView).load(url).transition(DrawableTransitionOptions.withCrossFade())
                        .into(thumbView)
                }
            }

            else -> {
                // Also reached when mediaType is absent, because both isPlayable and isImage are
                // then false.
                Logger.error("Invalid media type!: " + arguments?.getString("mediaType"))
            }
        }

        // Runs after the flags and views are set, so subclasses can use them in their own binding.
        afterViewCreated()

        return viewBinding.root
    } // onCreateView

    /** Lifecycle **/
    override fun onPause() {
        super.onPause()
        // Read before the listener and view are detached, so the next onResume can seek back to
        // this point.
        savedPosition = getPlayer()?.currentPosition ?: -1
        getPlayer()?.removeListener(this)
        getPlayer()?.playWhenReady = false
        // Detaching the view from the player lets onResume attach it again after the media source
        // is rebuilt.
        playerView?.player = null

        // A null token removes every pending callback and message, which stops progressRunnable.
        handler.removeCallbacksAndMessages(null)


        if (isPlayable) {
            // Shown again so that after a resume the thumbnail covers the player until it is
            // READY.
            thumbnailView?.visibility = View.VISIBLE
        }

        // we stop speaking when we pause
        if (TextToSpeechHelper.ready) {
            // A short silent utterance with QUEUE_FLUSH drops any speech that is playing or
            // queued.
            TextToSpeechHelper.tts?.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH,  "")
        }
    }

    override fun onResume() {
        super.onResume()


        if (isPlayable) {

            val remoteUrl = arguments?.getString("remoteUrl") ?: ""
            val localUrl  = arguments?.getString("localUrl")

            // The Boolean marks a local path; a non-null localUrl always wins over remoteUrl.
            val mediaPathPair = localUrl?.let { Pair(it, true) } ?: Pair(remoteUrl, false)
            val elementType = arguments?.getString("elementType")?: ""

            var clipSource : MediaSource? = null
            // Countdown clips are treated as looped clips, we play enough loops to cover their duration.
            if ( elementType == "og.countdown" ) {
                val elementDuration = arguments?.getLong("elementDuration")?: 0L

                // src clip duration
                val srcClipDuration = arguments?.getDouble("srcClipDuration")?: 0.0

                // number of loops necessary
                val loopCount = ceil(elementDuration / srcClipDuration).toInt()

                // A local file gets a progressive source and a remote URL gets an HLS source.
                clipSource = if (mediaPathPair.second)
                    MediaSourceUtil.createProgressiveMediaSource(mediaPathPair.first)
                else MediaSourceUtil.createHlsMediaSource(mediaPathPair.first)

                // When the count is 0 or less, the plain source plays only once.
                if (loopCount > 0) clipSource = LoopingMediaSource(clipSource, loopCount)
            }
            // all other clips are not looped
            else {
                clipSource = if (mediaPathPair.second)
                    MediaSourceUtil.createProgressiveMediaSource(mediaPathPair.first)
                else MediaSourceUtil.createHlsMediaSource(mediaPathPair.first)
            }


            // we change the mediaSource
            getPlayer()?.apply {
                // Replaces whatever media the player held, so each resume rebuilds the source from
                // the arguments.
                setMediaSource(clipSource!!)
            }

            getPlayer()?.prepare()

            getPlayer()?.addListener(this)

            attachPlayerView(playerView, getPlayer())

            // Repeat is off, so countdown clips loop only as many times as LoopingMediaSource
            // allows.
            getPlayer()?.repeatMode = Player.REPEAT_MODE_OFF


            playerView?.player = getPlayer()
            // Stays visible until onPlayerStateChanged sees READY.
            progressBar?.visibility = View.VISIBLE

            // Runs after prepare; on the first resume savedPosition is still -1, so no seek
            // happens.
            seekToSavedPosition()
        }

        // TTS
        if (prefs.preference("appPrefs").getBoolean("audioTtsSession", true)) {
            val text = arguments?.getString("ttsMessage")
            if (text != null && TextToSpeechHelper.ready) {
                // QUEUE_FLUSH replaces any speech still queued from an earlier element.
                TextToSpeechHelper.tts?.speak( text, TextToSpeech.QUEUE_FLUSH, null, "")
            }
        }

        // Report the current element to the session callbacks
        val title = arguments?.getString("title")?: ""
        val elementType = arguments?.getString("elementType")?: ""
        val elementId = arguments?.getString("elementId")?: ""

        // Runs on every resume, so the session callbacks hear about the same element again after
        // each pause and resume.
        callbacks?.onActivityAdded(title, elementType, elementId)
    }

    open fun seekToSavedPosition() {
        // Open, so subclasses can change how or whether the saved position is restored.
        if (savedPosition > -1) getPlayer()?.seekTo(savedPosition)
    }

    /**
     * Implemented by subclasses, called on every progress loop tick.
     */
    abstract fun onTimerUpdate()

    /**
     * True while the user has paused playback through the player controls (trackingEnabled off).
     */
    val isPaused: Boolean
        get() = callbacks?.getSessionViewModel()?.trackingEnabled == false

    /**
     * Override in subclasses
     */
    open fun onSeekProcessed() {
    }
}
