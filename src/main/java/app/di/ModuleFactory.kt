/*
 * Serves three unrelated objects from one Factory, chosen by caseId: 0 builds an OkHttpClient with
 * timeouts and a fixed interceptor chain, 1 creates a Retrofit SubscriptionService, and any other
 * value builds a ProfileViewModel. What module and provider hold depends on the case, so callers
 * must pair the right providers with the right caseId. A mismatch makes get() fail with
 * ClassCastException. Every get() resolves its providers again and returns a new instance.
 */
package app.di

import android.content.Context
import data.DataModule
import api.models.SubscriptionService
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.profile.ProfileTimelineDataSourceFactory
import life.ongo.android.app.interceptors.AuthTokenInterceptor
import life.ongo.android.app.interceptors.ClientIdentifierInterceptor
import life.ongo.android.app.interceptors.ClientVersionInterceptor
import life.ongo.android.app.interceptors.CommunityIdentifierInterceptor
import life.ongo.android.app.interceptors.MultipartInterceptor
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.viewmodels.ProfileViewModel
import core.CoreModule as AppModule
import network.PassThroughInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ModuleFactory(
  private val module: Any,
  private val provider: Provider<*>,
  private val caseId: Int
) : Factory<Any> {

  /**
   * The arguments are swapped on the way through: the first provider becomes provider (the
   * repository) and the second becomes module (the data source factory). caseId 2 selects the else
   * branch.
   */
  constructor(provider: Provider<*>, module: Provider<*>) : this(module, provider, 2)

  override fun get(): Any =
    when (this.caseId) {
    0 -> {
        val module = module as AppModule
        val arg0 = provider.get() as Context
        module.javaClass

        // Both sides are differing constants, so clientId always resolves to the tenant
        // identifier.
        val clientId = if ("app.example.client.android_tenant" == "com.example.android.app")
            "app.example.client.android_default" else "app.example.client.android_tenant"
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(15L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        // OkHttp runs application interceptors in the order they are added, so the auth token
        // interceptor runs first and the pass-through interceptor runs last.
        builder.addInterceptor(AuthTokenInterceptor())
        builder.addInterceptor(ClientIdentifierInterceptor(clientId))
        builder.addInterceptor(ClientVersionInterceptor(arg0))
        builder.addInterceptor(CommunityIdentifierInterceptor())
        builder.addInterceptor(MultipartInterceptor())
        builder.addInterceptor(PassThroughInterceptor(arg0))
        builder.build()
    }
    1 -> {
        val module = module as DataModule
        val retrofit = provider.get() as Retrofit
        module.javaClass
        val retrofitService = retrofit.create(SubscriptionService::class.java)
        
        retrofitService as SubscriptionService
    }
    else -> {
        val viewModel = module as Provider<*>
        val repository = provider.get() as OGProfileRepository
        val profileDataSourceFactory = viewModel.get() as ProfileTimelineDataSourceFactory

        ProfileViewModel(
            profileRepository = repository,
            profileTimelineDataSourceFactory = profileDataSourceFactory
        )
        
    }
  }
}
