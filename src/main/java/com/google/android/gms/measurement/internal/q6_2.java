/*
 * Every get() builds a new database object from the provider's Context; the factory caches
 * nothing.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import androidx.room.Room;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.room.OGDatabase;

/**
 * Opens the app's Room database, OGDatabase, in the application context.
 */
public final class q6_2 implements Factory {
    public final Object module;
    public final Provider contextProvider;

    public q6_2(Object module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // Each build() gives a separate instance over the same named file, so sharing one database
        // means reusing the first result.
        return Room.databaseBuilder(context, OGDatabase.class, "ongo-db").build();
    }
}
