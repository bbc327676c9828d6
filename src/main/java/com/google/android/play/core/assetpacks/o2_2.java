/*
 * Only the Retrofit provider is read, and it must yield a Retrofit; otherwise get() throws
 * ClassCastException.
 */
package com.google.android.play.core.assetpacks;

import api.models.SystemApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the system status service from the Retrofit provider. The graph passes id 3, the only
 * one it uses.
 */
public final class o2_2 implements Factory {
    public final Object module;
    public final Provider retrofitProvider;
    public final int id;

    public o2_2(Object module, Provider retrofitProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Every id gets the system service, and Retrofit builds a new implementation on each call.
        return ((Retrofit) this.retrofitProvider.get()).create(SystemApi.class);
    }
}
