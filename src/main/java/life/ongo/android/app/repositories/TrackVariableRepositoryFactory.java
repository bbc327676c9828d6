package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import app.data.session.SyncDao;
import app.data.session.TrackVariableDao;

import javax.inject.Provider;

public final class TrackVariableRepositoryFactory implements Factory<OGTrackVariableRepository> {
    private final Provider<SyncDao> syncDaoProvider;
    private final Provider<TrackVariableDao> trackVariableDaoProvider;

    /**
     * Takes the track variable DAO first and the sync DAO second, the reverse of the field
     * declaration order; create and newInstance use this same order.
     */
    public TrackVariableRepositoryFactory(Provider<TrackVariableDao> trackVariableDaoProvider, Provider<SyncDao> syncDaoProvider) {
        this.trackVariableDaoProvider = trackVariableDaoProvider;
        this.syncDaoProvider = syncDaoProvider;
    }

    public static TrackVariableRepositoryFactory create(Provider<TrackVariableDao> trackVariableDaoProvider, Provider<SyncDao> syncDaoProvider) {
        return new TrackVariableRepositoryFactory(trackVariableDaoProvider, syncDaoProvider);
    }

    /**
     * Direct construction path for callers that already hold both DAOs; get() goes through here as
     * well.
     */
    public static OGTrackVariableRepository newInstance(TrackVariableDao trackVariableDao, SyncDao syncDao) {
        return new OGTrackVariableRepository(trackVariableDao, syncDao);
    }

    @Override
    public OGTrackVariableRepository get() {
        // Both providers are consulted at each get(), not when the factory is built.
        return newInstance(this.trackVariableDaoProvider.get(), this.syncDaoProvider.get());
    }
}
