/*
 * With id 1 the provider's value is returned as it is and must be a FileStorage; otherwise it must
 * be a Retrofit.
 */
package com.onesignal;

import api.models.TrackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.utils.file.FileStorage;

import retrofit2.Retrofit;

/**
 * id 1 hands on the file storage that the provider builds; any other id creates the track service
 * from the Retrofit provider.
 */
public final class i_2 implements Factory {
    public final Object module;
    public final Provider provider;
    public final int id;

    public i_2(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1:
                // The cast only checks the type; the object returned is the provider's own.
                return (FileStorage) this.provider.get();
            default:
                // Retrofit builds a new service implementation on each call.
                return ((Retrofit) this.provider.get()).create(TrackApi.class);
        }
    }
}
