/*
 * Produces a new HomeNotificationDataSourceFactory on each get call by asking the stored provider
 * for the home repository and passing it to newInstance. No instance is cached here, so repeated
 * calls give distinct products. create wraps a provider, and newInstance takes a repository
 * directly.
 */
package life.ongo.android.app.datasources.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGHomeRepository;

/**
 * Dagger factory for {@link HomeNotificationDataSourceFactory}.
 */
public final class HomeDataSourceFactory implements Factory<HomeNotificationDataSourceFactory> {
    private final Provider<OGHomeRepository> homeRepositoryProvider;

    public HomeDataSourceFactory(Provider<OGHomeRepository> homeRepositoryProvider) {
        this.homeRepositoryProvider = homeRepositoryProvider;
    }

    public static HomeDataSourceFactory create(Provider<OGHomeRepository> homeRepositoryProvider) {
        return new HomeDataSourceFactory(homeRepositoryProvider);
    }

    public static HomeNotificationDataSourceFactory newInstance(OGHomeRepository homeRepository) {
        return new HomeNotificationDataSourceFactory(homeRepository);
    }

    @Override
    public HomeNotificationDataSourceFactory get() {
        return newInstance(homeRepositoryProvider.get());
    }
}
