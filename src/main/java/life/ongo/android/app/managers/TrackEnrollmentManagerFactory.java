package life.ongo.android.app.managers;

import dagger.internal.Factory;

import app.data.session.SyncDao;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCatalogRepository;

public final class TrackEnrollmentManagerFactory implements Factory {
    public final Provider<OGCatalogRepository> catalogRepositoryProvider;
    public final Provider<SyncDao> syncDaoProvider;
    /**
     * Provides the OGSyncManager that SyncManagerFactory can build, so this manager is wired on
     * top of sync.
     */
    public final Provider<OGSyncManager> syncManagerProvider;

    public TrackEnrollmentManagerFactory(Provider<SyncDao> syncDaoProvider, Provider<OGCatalogRepository> catalogRepositoryProvider, Provider<OGSyncManager> syncManagerProvider) {
        this.syncDaoProvider = syncDaoProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    @Override
    public final Object get() {
        // All three providers are consulted at each get(), not when the factory is constructed.
        return new OGTrackEnrollmentManager(this.syncDaoProvider.get(), this.catalogRepositoryProvider.get(), this.syncManagerProvider.get());
    }
}
