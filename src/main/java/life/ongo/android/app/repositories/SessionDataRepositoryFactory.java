package life.ongo.android.app.repositories;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import app.data.session.SessionDao;

import api.models.SessionService;

import javax.inject.Provider;

public final class SessionDataRepositoryFactory implements Factory<SessionDataRepository> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<SessionDao> sessionDataDaoProvider;
    private final Provider<SessionService> sessionDataServiceProvider;

    public SessionDataRepositoryFactory(Provider<SessionDao> sessionDataDaoProvider, Provider<SessionService> sessionDataServiceProvider, Provider<OGCatalogRepository> catalogRepositoryProvider, Provider<Moshi> moshiProvider) {
        this.sessionDataDaoProvider = sessionDataDaoProvider;
        this.sessionDataServiceProvider = sessionDataServiceProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Static entry point that stores the four providers without calling any of them. Their order
     * (DAO, service, catalog repository, Moshi) must match the constructor.
     */
    public static SessionDataRepositoryFactory create(Provider<SessionDao> sessionDataDaoProvider, Provider<SessionService> sessionDataServiceProvider, Provider<OGCatalogRepository> catalogRepositoryProvider, Provider<Moshi> moshiProvider) {
        return new SessionDataRepositoryFactory(sessionDataDaoProvider, sessionDataServiceProvider, catalogRepositoryProvider, moshiProvider);
    }

    /**
     * Direct construction path for callers already holding all four dependencies; get() uses the
     * same path, so any change to the repository constructor is made here once.
     */
    public static SessionDataRepository newInstance(SessionDao sessionDao, SessionService sessionService, OGCatalogRepository oGCatalogRepository, Moshi moshi) {
        return new SessionDataRepository(sessionDao, sessionService, oGCatalogRepository, moshi);
    }

    @Override
    public SessionDataRepository get() {
        // All four providers are called in declaration order at each get(), and a failure in any
        // of them stops construction before the repository exists.
        return newInstance(this.sessionDataDaoProvider.get(), this.sessionDataServiceProvider.get(), this.catalogRepositoryProvider.get(), this.moshiProvider.get());
    }
}
