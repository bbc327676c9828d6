/*
 * Each get() builds a new OGSessionManager from the ten providers. Java evaluates the arguments
 * left to right, so each provider's get() runs once per call and in that order. The fields are raw
 * Providers, so only the casts in get() check their types.
 */
package com.google.android.play.core.assetpacks;

import app.data.session.SessionDao;
import app.data.session.SyncDao;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.downloads.DownloadManager;
import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.managers.OGSyncManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGTrackVariableRepository;
import life.ongo.android.app.repositories.SessionDataRepository;
import life.ongo.android.app.utils.OGConditionUtil;

import preferences.PreferenceStore;

/**
 * Builds a new OGSessionManager on every get(), from ten providers in its constructor's order.
 */
public final class k2_2 implements Factory {
    /**
     * The field order matches the constructor's parameters and OGSessionManager's argument order.
     */
    public final Provider conditionUtilProvider;
    public final Provider trackVariableRepositoryProvider;
    public final Provider catalogRepositoryProvider;
    public final Provider sessionDataRepositoryProvider;
    public final Provider syncManagerProvider;
    public final Provider syncDaoProvider;
    public final Provider sessionDaoProvider;
    public final Provider prefsProvider;
    public final Provider downloadManagerProvider;
    public final Provider moshiProvider;

    /**
     * The parameters are positional and all share one raw type. Swapping two still compiles, and
     * the mismatch shows only as a ClassCastException from the first get().
     */
    public k2_2(Provider conditionUtilProvider, Provider trackVariableRepositoryProvider, Provider catalogRepositoryProvider,
                Provider sessionDataRepositoryProvider, Provider syncManagerProvider, Provider syncDaoProvider,
                Provider sessionDaoProvider, Provider prefsProvider, Provider downloadManagerProvider, Provider moshiProvider) {
        // The providers are stored without being called, so dependencies are resolved only in
        // get().
        this.conditionUtilProvider = conditionUtilProvider;
        this.trackVariableRepositoryProvider = trackVariableRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.sessionDataRepositoryProvider = sessionDataRepositoryProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.syncDaoProvider = syncDaoProvider;
        this.sessionDaoProvider = sessionDaoProvider;
        this.prefsProvider = prefsProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: two calls give two managers, and they share dependencies only where
        // the providers themselves hand out shared instances. An exception from any provider or
        // cast stops the call before a manager exists.
        return new OGSessionManager(
                (OGConditionUtil) this.conditionUtilProvider.get(),
                (OGTrackVariableRepository) this.trackVariableRepositoryProvider.get(),
                (OGCatalogRepository) this.catalogRepositoryProvider.get(),
                (SessionDataRepository) this.sessionDataRepositoryProvider.get(),
                (OGSyncManager) this.syncManagerProvider.get(),
                (SyncDao) this.syncDaoProvider.get(),
                (SessionDao) this.sessionDaoProvider.get(),
                (PreferenceStore) this.prefsProvider.get(),
                (DownloadManager) this.downloadManagerProvider.get(),
                (Moshi) this.moshiProvider.get());
    }
}
