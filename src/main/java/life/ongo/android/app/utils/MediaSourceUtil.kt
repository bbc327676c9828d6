/*
 * Builds ExoPlayer media sources from URL strings, for progressive files and for HLS streams.
 * Progressive sources read through a caching factory assigned from outside when one is present,
 * otherwise through a lazily created default factory tied to the application context; HLS sources
 * always use the default factory.
 */
package life.ongo.android.app.utils

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import life.ongo.android.app.OGApplication

object MediaSourceUtil {

    private val defaultDataSourceFactory: DefaultDataSource.Factory
            by lazy {
                DefaultDataSource.Factory(
                        OGApplication.getAppContext()
                )
            }

    /**
     * Assigned from outside this object; while it stays null, progressive sources fall back to the
     * default factory.
     */
    var dataSourceFactory: CacheDataSource.Factory? = null
    var cache: Cache? = null


    /**
     * The choice of factory is made on each call, so assigning dataSourceFactory affects only
     * sources created after it is set.
     */
    fun createProgressiveMediaSource(url: String): ProgressiveMediaSource {

        // Prefer the caching factory when one has been set up
        val cacheDataSourceFactory = dataSourceFactory ?: defaultDataSourceFactory

        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(Uri.parse(url)).build())
    }

    fun createHlsMediaSource(url: String): HlsMediaSource {
        // The HLS factory ignores dataSourceFactory, so HLS playback does not read through the
        // caching factory.
        val factory = HlsMediaSource
                .Factory(defaultDataSourceFactory)

        return factory.createMediaSource(MediaItem.Builder().setUri(Uri.parse(url)).build())
    }
}
