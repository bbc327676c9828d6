/*
 * Builds the on-disk media cache. Each get() resolves the context and database, then opens a
 * SimpleCache in a media_downloads folder under the app cache directory, indexed through the
 * supplied DatabaseProvider.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.layout.e_2
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.internal.Factory
import com.google.android.exoplayer2.database.DatabaseProvider
import javax.inject.Provider
import java.io.File

class CacheFactory(
  private val module: e_2,
  private val contextProvider: Provider<Context>,
  private val databaseProvider: Provider<DatabaseProvider>
) : Factory<SimpleCache> {
  override fun get(): SimpleCache {
    val context = contextProvider.get()
    val database = databaseProvider.get()
    module.javaClass
    val directory = File(context.cacheDir, "media_downloads")
    // NoOpCacheEvictor never evicts, so content stays until it is removed explicitly. ExoPlayer
    // allows only one SimpleCache per folder, so a second get() while the first cache is
    // unreleased fails.
    return SimpleCache(directory, NoOpCacheEvictor(), database)
  }
}
