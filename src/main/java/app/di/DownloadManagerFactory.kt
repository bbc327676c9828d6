package app.di

import android.content.Context
import androidx.compose.foundation.layout.e_2
import com.google.android.exoplayer2.upstream.cache.c_2
import com.google.android.exoplayer2.upstream.d_2
import dagger.internal.b_2
import database.DatabaseProvider
import download.DownloadManager
import inject.Provider

class DownloadManagerFactory(
  private val module: e_2,
  private val contextProvider: Provider<Context>,
  private val databaseProvider: Provider<DatabaseProvider>,
  private val downloadCacheProvider: Provider<c_2>,
  private val dataSourceFactoryProvider: Provider<d_2.a_2>
) : b_2<DownloadManager> {
  /**
   * Every call resolves all four providers in this order and returns a new DownloadManager built
   * from whatever instances they hand back.
   */
  override fun get(): DownloadManager {
    val context = contextProvider.get()
    val database = databaseProvider.get()
    val downloadCache = downloadCacheProvider.get()
    val dataSourceFactory = dataSourceFactoryProvider.get()
    module.javaClass
    return DownloadManager(context, database, downloadCache, dataSourceFactory)
  }
}
