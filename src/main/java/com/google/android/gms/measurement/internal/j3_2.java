/*
 * With id 3 the provider must yield a Context, otherwise a Retrofit. The field is raw, so a
 * mismatch shows only as ClassCastException in get().
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import api.models.HomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.MediaPlayerViewModel;

import retrofit2.Retrofit;

/**
 * id 3 builds a media player view model from the context provider; any other id creates the home
 * service from the Retrofit provider.
 */
public final class j3_2 implements Factory {
    public final Object module;
    public final Provider provider;
    public final int id;

    public j3_2(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 3:
                // Each get() builds a new view model over the context.
                return new MediaPlayerViewModel((Context) this.provider.get());
            default:
                // Retrofit builds the service implementation on each call.
                return ((Retrofit) this.provider.get()).create(HomeService.class);
        }
    }
}
