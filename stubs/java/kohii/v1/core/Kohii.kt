/*
 * Stand-in for Kohii (im.ene.kohii, package kohii.v1: video playback in scrolling lists). The
 * registry does not serve its last release, 1.4.0.2017001, and the community screens call many of
 * its members under shrunk names (b_2, Playback.d_2, Manager.z, ...): the members they call, under
 * the names they call them. A bound container gets an ExoPlayer of its own; managers follow their
 * fragment's lifecycle and release their players when it is destroyed.
 */
package kohii.v1.core

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.model.MediaItem
import app.media.model.VolumeInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import kohii.v1.exoplayer.Kohii

enum class MemoryMode { HIGH, AUTO }

/** Where a volume change applies. */
enum class Scope { PLAYBACK, BUCKET, MANAGER, GROUP, GLOBAL }

/** The managers of one host activity. */
class Group {
    val managers = mutableListOf<Manager>()

    /** Applies the volume to every manager of the group. */
    fun b(volume: VolumeInfo) = managers.forEach { it.z(volume) }
}

/** A scrolling container (a RecyclerView) whose children may hold playbacks. */
class Bucket(val manager: Manager, private val root: View) {
    var volumeInfo = VolumeInfo()

    fun h(): View = root

    /** The volume a playback of this bucket takes when the given one is asked for. */
    fun f(volume: VolumeInfo): VolumeInfo = if (volumeInfo.mute) volumeInfo else volume

    /** Applies the volume to this bucket and its playbacks. */
    fun n(volume: VolumeInfo) {
        volumeInfo = volume
        manager.playbacks.values.filter { it.bucket === this }.forEach { it.H(volume) }
    }
}

/** The playbacks of one fragment. */
class Manager(val kohii: Kohii, owner: LifecycleOwner) : DefaultLifecycleObserver {
    val z = mutableListOf<Bucket>()
    val d: Group = kohii.group
    val c: Kohii = kohii
    val playbacks = LinkedHashMap<View, Playback>()

    init {
        owner.lifecycle.addObserver(this)
        d.managers.add(this)
    }

    fun addBucket(view: View): Manager {
        if (z.none { it.h() === view }) z.add(Bucket(this, view))
        return this
    }

    /** Applies the volume to every playback of this manager. */
    fun z(volume: VolumeInfo) = playbacks.values.forEach { it.H(volume) }

    fun bucketOf(container: View): Bucket {
        var view: View? = container
        while (view != null) {
            z.firstOrNull { it.h() === view }?.let { return it }
            view = view.parent as? View
        }
        return z.firstOrNull() ?: Bucket(this, container).also { z.add(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        playbacks.values.toList().forEach { it.release() }
        playbacks.clear()
        d.managers.remove(this)
        kohii.managers.remove(this)
    }
}

/** One media item playing in one container. */
class Playback(val manager: Manager, val bucket: Bucket, val container: View, val options: Binder.Options, uri: Uri) :
    Player.Listener {

    /** Told whether the artwork (thumbnail) should show. */
    interface a_2 {
        fun b(playback: Playback, visible: Boolean)
    }

    /** Controls a playback: d() may it start, a() on pause, g() sets up and e() tears down its view. */
    interface d_2 {
        fun d(): Boolean
        fun a()
        fun e(playback: Playback)
        fun g(playback: Playback, view: Any?)
    }

    /**
     * Each playback builds an ExoPlayer of its own here; Kohii draws players from a shared pool
     * and hands one only to a playback about to play.
     */
    val player: ExoPlayer = ExoPlayer.Builder(container.context).build()
    var volumeInfo: VolumeInfo = bucket.f(VolumeInfo())

    init {
        player.addListener(this)
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(uri))
        player.repeatMode = options.repeatMode
        H(volumeInfo)
        when (container) {
            is StyledPlayerView -> container.player = player
            is PlayerView -> container.player = player
        }
        options.controller?.g(this, container)
        options.artworkHintListener?.b(this, true)
        // Playback starts once bound, unless the controller's d() says no, and scrolling never
        // pauses it; Kohii plays only the playback its manager selects, by default the most
        // visible one, and pauses the rest.
        player.playWhenReady = options.controller?.d() ?: true
        player.prepare()
    }

    /** Applies the volume to the player. */
    fun H(volume: VolumeInfo) {
        volumeInfo = volume
        player.volume = if (volume.mute) 0f else volume.volume.coerceIn(0f, 1f)
    }

    override fun onRenderedFirstFrame() {
        options.artworkHintListener?.b(this, false)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) options.controller?.a()
    }

    fun release() {
        options.controller?.e(this)
        when (container) {
            is StyledPlayerView -> if (container.player === player) container.player = null
            is PlayerView -> if (container.player === player) container.player = null
        }
        player.release()
    }
}

/** Binds a media item to a container: `b_2.a(b_2(kohii, item).apply { c.apply { ... } }, view)`. */
open class Binder(val kohii: Kohii, val uri: Uri) {
    class Options {
        /**
         * Stored but never read here, so every bind starts the media afresh; in Kohii the tag lets
         * a rebound item keep its playback position.
         */
        var tag: Any? = null
        var repeatMode: Int = Player.REPEAT_MODE_OFF
        var preload: Boolean = false
        var controller: Playback.d_2? = null
        var artworkHintListener: Playback.a_2? = null

        var a: Any? by ::tag
        var d: Int by ::repeatMode
        var c: Boolean by ::preload
        var f: Playback.d_2? by ::controller
        var e: Playback.a_2? by ::artworkHintListener
    }

    val c = Options()

    fun bind(container: View): Playback {
        val manager = kohii.managerOf(container)
        manager.playbacks.remove(container)?.release()
        val playback = Playback(manager, manager.bucketOf(container), container, c, uri)
        manager.playbacks[container] = playback
        return playback
    }
}

class b_2(kohii: Kohii, item: MediaItem) : Binder(kohii, item.uri) {
    companion object {
        fun a(binder: Binder, container: View): Playback = binder.bind(container)
    }
}
