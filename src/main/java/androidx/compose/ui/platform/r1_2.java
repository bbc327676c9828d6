/*
 * A Dagger factory whose get builds a new StandaloneDatabaseProvider around the Context taken from
 * its provider on that call; this class keeps no instance between calls.
 */
package androidx.compose.ui.platform;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Opens ExoPlayer's database, which the media cache and the download manager keep their indexes
 * in.
 */
public final class r1_2 implements Factory {
    public final Object module;
    public final Provider contextProvider;

    public r1_2(Object module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new StandaloneDatabaseProvider((Context) this.contextProvider.get());
    }
}
