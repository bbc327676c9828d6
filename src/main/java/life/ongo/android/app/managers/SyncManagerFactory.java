package life.ongo.android.app.managers;

import com.squareup.moshi.Moshi;

import api.models.SyncApi;

import dagger.internal.Factory;

import app.data.session.SyncDao;

import javax.inject.Provider;

public final class SyncManagerFactory implements Factory {
    /**
     * Holds the Moshi provider, which is passed as the constructor's last argument.
     */
    public final Provider<Moshi> mosh;
    public final Provider<SyncDao> syncDaoProvider;
    public final Provider<SyncApi> syncServiceProvider;

    public SyncManagerFactory(Provider<SyncDao> syncDaoProvider, Provider<SyncApi> syncServiceProvider, Provider<Moshi> moshiProvider) {
        this.syncDaoProvider = syncDaoProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.mosh = moshiProvider;
    }

    @Override
    public final Object get() {
        // Argument order is SyncDao, SyncApi, Moshi, which matches this factory's constructor
        // parameters.
        return new OGSyncManager(this.syncDaoProvider.get(), this.syncServiceProvider.get(), this.mosh.get());
    }
}
