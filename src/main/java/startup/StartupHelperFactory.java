/*
 * Dagger factory that assembles an OGMigrationManager from four providers: the sync DAO, the sync
 * manager, the file serializer and the session download DAO.
 */
package startup;

import app.data.session.SessionDownloadDao;
import app.data.session.SyncDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.managers.OGMigrationManager;
import life.ongo.android.app.managers.OGSyncManager;
import life.ongo.android.app.utils.file.FileStreamCopier;

/**
 * Builds a new OGMigrationManager on every get(); the graph does not memoize it.
 */
public final class StartupHelperFactory implements Factory {
    /**
     * Raw providers, held as given; their values are only fetched inside get().
     */
    public final Provider syncDaoProvider;
    public final Provider syncManagerProvider;
    public final Provider fileSerializerProvider;
    public final Provider sessionDownloadDaoProvider;

    public StartupHelperFactory(Provider syncDaoProvider, Provider syncManagerProvider, Provider fileSerializerProvider, Provider sessionDownloadDaoProvider) {
        this.syncDaoProvider = syncDaoProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.fileSerializerProvider = fileSerializerProvider;
        this.sessionDownloadDaoProvider = sessionDownloadDaoProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked in constructor-argument order and its value is cast to the type
        // the manager expects; a provider returning another type throws ClassCastException before
        // the manager is built.
        return new OGMigrationManager((SyncDao) this.syncDaoProvider.get(), (OGSyncManager) this.syncManagerProvider.get(),
                (FileStreamCopier) this.fileSerializerProvider.get(), (SessionDownloadDao) this.sessionDownloadDaoProvider.get());
    }
}
