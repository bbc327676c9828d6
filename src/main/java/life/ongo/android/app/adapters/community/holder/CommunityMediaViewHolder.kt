/*
 * A base RecyclerView holder for community feed cards that carry a photo, a video or no media.
 * bind stores the entity and sets which of mediaContainer, thumbnailView and playerView are
 * visible by resource type. It sizes the container from the resource metadata and loads the image
 * or video thumbnail with Glide. For a video with a stream URL, it hands a MediaItem and
 * playerView to Kohii, registering this holder in the request. Kohii then calls back: g applies a
 * muted VolumeInfo and sets up the controller, b shows or hides the thumbnail, e drops the player
 * click listener, and d reads the autoplay preference. linkifyText and dispatchEntityAction both
 * report to the same listener.
 */
package life.ongo.android.app.adapters.community.holder

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.community.ui.CommunityActionListener
import app.media.model.MediaItem
import app.media.model.VolumeInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.DeviceInfo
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
import community.CommunityEntity
import java.util.regex.Pattern
import kohii.v1.core.Bucket
import kohii.v1.core.Manager
import kohii.v1.core.Playback
import kohii.v1.core.Scope
import kohii.v1.core.b_2
import kohii.v1.exoplayer.Kohii
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import preferences.PreferenceStore
import logging.Logger

abstract class CommunityMediaViewHolder(itemView: View) :
    FeedViewHolder(itemView),
    Player.Listener,
    Playback.a_2,
    Playback.d_2 {
    /**
     * Receives link clicks and entity menu requests; every use is a safe call, so while it is null
     * those events are dropped.
     */
    var listener: CommunityViewHolderListener? = null

    /**
     * Each holder creates its own PreferenceStore, which d reads the autoplay flag from.
     */
    val preferences = PreferenceStore()

    /**
     * Subclasses supply these views; rootView provides the context for colors and the view that
     * Glide loads are tied to.
     */
    abstract val rootView: View
    abstract val playerView: StyledPlayerView
    abstract val thumbnailView: ImageView
    abstract val mediaContainer: FrameLayout

    /**
     * Set at the start of bind and read later by b and by the Kohii request, so callbacks see
     * whichever entity was bound last.
     */
    var item: CommunityEntity? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Disabled cards get ogGray4 and all others default_bg_color, resolved through the
         * application context rather than the view's.
         */
        fun setCardBackground(view: View, disabledBackground: Boolean) {
            val backgroundColor = if (disabledBackground) {
                R.color.ogGray4
            } else {
                R.color.default_bg_color
            }
            val color = OGApplication.appContext.getColor(backgroundColor)
            val drawable = ColorDrawable(color)
            view.background = drawable
        }

        /**
         * Static entry point that forwards to the holder's dispatchEntityAction, leaving
         * ownerUserId, castUserId and defaultActionListener at null.
         */
        fun openEntity(
            holder: CommunityMediaViewHolder,
            objectId: String,
            entityType: CommunityEntityType,
            owner: OGUser?,
            bundle: Bundle?,
            tag: CommunityEntity?
        ) {
            holder.dispatchEntityAction(
                objectId,
                entityType,
                owner,
                bundle,
                tag
            )
        }

    }

    /**
     * The placeholder shows while Glide loads: white when hideBackground is true, as bind does for
     * video thumbnails, and ogGray5 otherwise, as for photos; the result is center-cropped into
     * thumbnailView with a cross-fade.
     */
    fun loadImage(imageUrl: String?, hideBackground: Boolean) {
        val bgResId =
            if (hideBackground) R.color.white else R.color.ogGray5
        val color = rootView.context.getColor(bgResId)
        val drawable = ColorDrawable(color)

        val builder = Glide.with(rootView).load(imageUrl).placeholder(drawable) as RequestBuilder<Drawable>
        builder.transition(DrawableTransitionOptions.withCrossFade())
        (builder.centerCrop() as RequestBuilder<Drawable>).into(thumbnailView)
    }

    /**
     * Only POST and QUESTION entities are resized; a POST always is, a QUESTION only for photos.
     * The ratio string is "H, " plus height divided by width, with each missing dimension taken as
     * 1. For example, height 1080 and width 1920 give "H, 0.5625", and no metadata gives "H, 1.0".
     * If the container's params are not ConstraintLayout params, nothing changes.
     */
    fun applyAspectRatio(resourceFile: OGResourceFile, contentViewType: CommunityEntityType) {
        if (contentViewType == CommunityEntityType.POST || contentViewType == CommunityEntityType.QUESTION) {
            if (contentViewType == CommunityEntityType.POST || resourceFile.type == "og.photo") {
                val aspectRatio =
                    "H, ${(resourceFile.metadata?.mobile?.height?.toFloat() ?: 1f) / (resourceFile.metadata?.mobile?.width?.toFloat() ?: 1f)}"
                (mediaContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = aspectRatio
            }
        }

    }

    /**
     * Runs with the playback and the view it renders into. Only a StyledPlayerView gets the volume
     * and controller setup, but the click listener on playerView is installed for any view and
     * removed again by e.
     */
    override fun g(playback: Playback, view: Any?) {
        if (view is StyledPlayerView) {
            // Apply the volume setting on the scope of the playback's manager.
            val volume = VolumeInfo(mute = true, volume = 2f)
            val manager = playback.manager
            val target: Any = manager
            val scope = Scope.MANAGER
            when (scope) {
                Scope.PLAYBACK -> {
                    require(target is Playback) {
                        "Expected Playback, found ${Manager::class.java.canonicalName}"
                    }
                    target.H(target.bucket.f(volume))
                }
                Scope.BUCKET -> {
                    val bucket = when (target) {
                        is Bucket -> target
                        is Playback -> target.bucket
                        else -> requireNotNull(manager.z.firstOrNull { it.h() === target }) {
                            "$target is not a root of any Bucket."
                        }
                    }
                    bucket.n(volume)
                }
                Scope.MANAGER -> manager.z(volume)
                Scope.GROUP -> manager.d.b(volume)
                Scope.GLOBAL -> manager.c.f.forEach { it.b(volume) }
            }

            // A show timeout of 0 stops the controller from hiding on its own, and with
            // hide-on-touch off, taps do not dismiss it either.
            view.useController = true
            view.controllerShowTimeoutMs = 0
            view.controllerAutoShow = true
            view.controllerHideOnTouch = false
            view.setShutterBackgroundColor(
                rootView.context.getColor(R.color.white)
            )
        }
        playerView.setOnClickListener(
            io.intercom.android.sdk.homescreen.CommunityQuickActionClickListener(this@CommunityMediaViewHolder, 2)
        )
    }

    /**
     * Only video resources react: the thumbnail is shown when visible is true and otherwise made
     * INVISIBLE, which keeps its layout space. Photos and a null item are left untouched.
     */
    override fun b(playback: Playback, visible: Boolean) {
        when (item?.communityEntityResource?.type) {
            "og.video" -> thumbnailView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }


    override fun a() {

    }

    /**
     * Reads autoPlayVideos from the "community" preferences and defaults to true when the key is
     * absent.
     */
    override fun d(): Boolean {
        return preferences.getNamed("community").getBoolean("autoPlayVideos", true)
    }

    override fun e(playback: Playback) {
        playerView.setOnClickListener(null)
    }

    /**
     * Extension form, so callers can write textView.linkifyText(); the JvmName keeps its JVM
     * signature apart from the member overload that takes the same TextView.
     */
    @JvmName("linkifyReceiver")
    fun TextView.linkifyText() = linkifyText(this)

    /**
     * Copies the text into a Spannable and puts a URLSpan over each regex match; a click on a span
     * logs the url and passes it to listener. The movement method is set only when at least one
     * link is found, but the text is always replaced with the spannable copy.
     */
    fun linkifyText(post: TextView) {
        val text: Spannable = SpannableString.valueOf(post.text)

        // Matches links with the app's schemes and web URLs.
        val p = Pattern.compile(
            "((${itemView.context.getString(R.string.ongo_scheme)}" +
                    "|${itemView.context.getString(R.string.ongoapp_scheme)}" +
                    "|${itemView.context.getString(R.string.ongo_uuid_scheme)}" +
                    "|${itemView.context.getString(R.string.custom_scheme)})" +
                    "+://[\\w-/]+)|((www|http:|https:)+[^\\s]+[\\w])"
        )
        // For example, a web link followed by a period is matched without the period, because the
        // web branch must end on a word character. App-scheme links need a scheme, then "://",
        // then only word characters, dashes or slashes.
        val m = p.matcher(text)

        while (m.find()) {
            val name = m.group(0)
            // name is the whole match, and the overridden onClick reads url, which URLSpan returns
            // as that same string.
            text.setSpan(object : URLSpan(name) {
                override fun onClick(widget: View) {
                    Logger.log("COMMUNITY POST $url")
                    listener?.onItemClicked(url)
                }
            }, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            post.movementMethod = LinkMovementMethod.getInstance()
        }
        post.text = text
    }

    /**
     * item is stored before the type check, so an entity with no type still becomes this.item, but
     * the method returns before any visibility change.
     */
    open fun bind(item: CommunityEntity, selected: Boolean) {
        this.item = item

        val contentViewType = item.communityEntityType ?: return
        val communityEntityResource = this.item?.communityEntityResource

        // Photos show only the thumbnail, on a gray placeholder. Videos show thumbnail and player
        // together until b hides the thumbnail. Any other type, including a null resource, hides
        // the whole media area.
        if (communityEntityResource?.type == "og.photo") {
            mediaContainer.visibility = View.VISIBLE
            thumbnailView.visibility = View.VISIBLE
            playerView.visibility = View.GONE

            applyAspectRatio(communityEntityResource, contentViewType)
            loadImage(communityEntityResource.imageUrl, false)
        } else if (communityEntityResource?.type == "og.video") {
            mediaContainer.visibility = View.VISIBLE
            thumbnailView.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE

            applyAspectRatio(communityEntityResource, contentViewType)
            loadImage(communityEntityResource.thumbnailUrl, true)

            // When streamUrl is null, the video branch shows only the thumbnail and no playback is
            // requested.
            val kohii = Kohii[rootView.context]

            communityEntityResource.streamUrl?.let {
                val uri = Uri.parse(it)
                val mediaItem = MediaItem(uri, null, null)
                b_2.a(
                    b_2(
                        kohii,
                        mediaItem
                    ).apply {
                        // The holder itself is assigned to f and e, and a gets the entity's
                        // objectId, or this holder's hashCode when the entity or its id is
                        // missing.
                        c.apply {
                            f = this@CommunityMediaViewHolder
                            a = this@CommunityMediaViewHolder.item?.communityEntityObj?.objectId
                                ?: hashCode()
                            d = 1
                            c = true
                            e = this@CommunityMediaViewHolder
                        }
                    }, playerView
                )
            }
        } else {
            mediaContainer.visibility = View.GONE
            thumbnailView.visibility = View.GONE
            playerView.visibility = View.GONE
        }
    }

    /**
     * Passes every argument unchanged to listener.onEntityMenuRequested; the last three default to
     * null, and nothing happens when no listener is set.
     */
    fun dispatchEntityAction(
        objectId: String,
        entityType: CommunityEntityType,
        owner: OGUser?,
        bundle: Bundle?,
        tag: CommunityEntity?,
        ownerUserId: Int? = null,
        castUserId: Int? = null,
        defaultActionListener: CommunityActionListener? = null

    ) {
        this.listener?.onEntityMenuRequested(
            objectId,
            entityType,
            owner,
            bundle,
            tag,
            ownerUserId,
            castUserId,
            defaultActionListener
        )

    }

    /**
     * The Player.Listener callbacks from here on have empty bodies, so player events cause no
     * action in this holder.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onCues(cues: MutableList<Cue>) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

    }

    override fun onTracksChanged(tracksInfo: Tracks) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    fun onSeekProcessed() {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }
}
