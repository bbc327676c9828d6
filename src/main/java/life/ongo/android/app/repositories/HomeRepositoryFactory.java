package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.HomeService;

import javax.inject.Provider;

public final class HomeRepositoryFactory implements Factory<OGHomeRepository> {
    private final Provider<HomeService> homeServiceProvider;

    public HomeRepositoryFactory(Provider<HomeService> homeServiceProvider) {
        this.homeServiceProvider = homeServiceProvider;
    }

    /**
     * Static entry point that wraps the provider without fetching from it.
     */
    public static HomeRepositoryFactory create(Provider<HomeService> homeServiceProvider) {
        return new HomeRepositoryFactory(homeServiceProvider);
    }

    /**
     * Builds the repository from an already-obtained HomeService; get() uses the same path.
     */
    public static OGHomeRepository newInstance(HomeService homeService) {
        return new OGHomeRepository(homeService);
    }

    @Override
    public OGHomeRepository get() {
        return newInstance(this.homeServiceProvider.get());
    }
}
