/*
 * Dagger factory that assembles Retrofit from three providers each time get is called.
 */
package androidx.compose.foundation.lazy.layout;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import preferences.PreferenceStore;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the application's Retrofit instance: the shared OkHttp client, the Moshi converter and
 * the base URL that the preferences hold (the appPrefs "endpoint" setting).
 */
public final class g_2 implements Factory {
    public final Object module;
    public final Provider okHttpClientProvider;
    public final Provider converterFactoryProvider;
    public final Provider configProvider;

    public g_2(Object module, Provider okHttpClientProvider, Provider converterFactoryProvider, Provider configProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call builds a new Retrofit and asks each provider once.
     */
    @Override
    public final Object get() {
        // The base URL is read when Retrofit is built; a changed endpoint takes effect with the next
        // component (OGApplication.initComponent).
        PreferenceStore config = (PreferenceStore) this.configProvider.get();
        // The base URL must be an absolute http or https URL whose path ends in "/", or
        // Retrofit.Builder throws IllegalArgumentException. The client provider must yield an
        // OkHttpClient and the converter provider a Converter.Factory, or the casts throw.
        return new Retrofit.Builder()
                .baseUrl(config.apiBaseUrl())
                .client((OkHttpClient) this.okHttpClientProvider.get())
                .addConverterFactory((Converter.Factory) this.converterFactoryProvider.get())
                .build();
    }
}
