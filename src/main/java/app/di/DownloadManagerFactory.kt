/*
 * Assembles an ExoPlayer DownloadManager from four injected providers: context, database, download
 * cache and HTTP data source factory. Each provider is resolved again on every get() call.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.layout.e_2
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import dagger.internal.Factory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import javax.inject.Provider

class DownloadManagerFactory(
  private val module: e_2,
  private val contextProvider: Provider<Context>,
  private val databaseProvider: Provider<DatabaseProvider>,
  private val downloadCacheProvider: Provider<SimpleCache>,
  private val dataSourceFactoryProvider: Provider<DefaultHttpDataSource.Factory>
) : Factory<DownloadManager> {
  override fun get(): DownloadManager {
    val context = contextProvider.get()
    val database = databaseProvider.get()
    val downloadCache = downloadCacheProvider.get()
    val dataSourceFactory = dataSourceFactoryProvider.get()
    module.javaClass
    // Passing Runnable::run as the Executor makes each submitted download task run directly on the
    // thread that submits it, not on a pool.
    return DownloadManager(context, database, downloadCache, dataSourceFactory, Runnable::run)
  }
}
