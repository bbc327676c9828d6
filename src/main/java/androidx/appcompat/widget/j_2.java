/*
 * Dagger factory that serves two bindings from one class, choosing by id between the Moshi
 * converter factory and the ResourceFileService.
 */
package androidx.appcompat.widget;

import api.models.ResourceFileService;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * id 3 builds Retrofit's Moshi converter from the Moshi provider; any other id the resource file
 * service from the Retrofit provider.
 */
public final class j_2 implements Factory {
    public final Object module;
    public final Provider provider;
    public final int id;

    public j_2(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // The provider's type depends on id: it must yield Moshi for 3 and Retrofit otherwise, or
        // the cast throws ClassCastException.
        switch (this.id) {
            case 3:
                return MoshiConverterFactory.create((Moshi) this.provider.get());
            default:
                return ((Retrofit) this.provider.get()).create(ResourceFileService.class);
        }
    }
}
