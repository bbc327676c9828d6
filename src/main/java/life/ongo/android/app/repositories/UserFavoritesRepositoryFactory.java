package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.FavoritesApi;

import javax.inject.Provider;

public final class UserFavoritesRepositoryFactory implements Factory<OGUserFavoritesRepository> {
    private final Provider<FavoritesApi> favoritesServiceProvider;

    public UserFavoritesRepositoryFactory(Provider<FavoritesApi> favoritesServiceProvider) {
        this.favoritesServiceProvider = favoritesServiceProvider;
    }

    /**
     * Static entry point that wraps the provider without fetching from it.
     */
    public static UserFavoritesRepositoryFactory create(Provider<FavoritesApi> favoritesServiceProvider) {
        return new UserFavoritesRepositoryFactory(favoritesServiceProvider);
    }

    /**
     * Builds the repository from an already-obtained FavoritesApi; get() uses this same path.
     */
    public static OGUserFavoritesRepository newInstance(FavoritesApi favoritesApi) {
        return new OGUserFavoritesRepository(favoritesApi);
    }

    @Override
    public OGUserFavoritesRepository get() {
        // The FavoritesApi is fetched from the provider at each call.
        return newInstance(this.favoritesServiceProvider.get());
    }
}
