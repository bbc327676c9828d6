/*
 * Creates a LibraryExpertTrackDataSourceFactory per get call from the catalog repository the
 * stored provider returns at that time. The provider is only read inside get, not when this
 * factory is built. create is a static alias for the constructor, and newInstance constructs the
 * product from a ready repository.
 */
package life.ongo.android.app.datasources.library;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCatalogRepository;

/**
 * Dagger factory for {@link LibraryExpertTrackDataSourceFactory}.
 */
public final class LibraryFavoritesFactory implements Factory<LibraryExpertTrackDataSourceFactory> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;

    public LibraryFavoritesFactory(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    public static LibraryFavoritesFactory create(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        return new LibraryFavoritesFactory(catalogRepositoryProvider);
    }

    public static LibraryExpertTrackDataSourceFactory newInstance(OGCatalogRepository catalogRepository) {
        return new LibraryExpertTrackDataSourceFactory(catalogRepository);
    }

    @Override
    public LibraryExpertTrackDataSourceFactory get() {
        return newInstance(catalogRepositoryProvider.get());
    }
}
