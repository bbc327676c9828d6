/*
 * Creates the HTTP data source factory for media playback. Every request it serves carries a user
 * agent built from the custom_scheme string resource plus a fixed version suffix, and each get()
 * builds a new factory.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.layout.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import dagger.internal.Factory
import javax.inject.Provider

class UserAgentFactory(private val module: e_2, private val contextProvider: Provider<Context>) : Factory<DefaultHttpDataSource.Factory> {
  override fun get(): DefaultHttpDataSource.Factory {
    val context = contextProvider.get()
    module.javaClass
    val userAgent = context.getString(R.string.custom_scheme) + "/v1.70.1 #1565"
    val factory = DefaultHttpDataSource.Factory()
    factory.setUserAgent(userAgent)
    return factory
  }
}
