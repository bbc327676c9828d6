/*
 * Resolves the catalog repository from its provider on every get call and wraps it in a new
 * LibraryFilteredTrackDataSourceFactory. Each call yields a distinct product, and products share a
 * repository only if the provider returns the same one. create wraps a provider in this class, and
 * newInstance constructs the product straight from a repository.
 */
package life.ongo.android.app.datasources.library;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCatalogRepository;

/**
 * Dagger factory for {@link LibraryFilteredTrackDataSourceFactory}.
 */
public final class LibraryFilterFactory implements Factory<LibraryFilteredTrackDataSourceFactory> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;

    public LibraryFilterFactory(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    public static LibraryFilterFactory create(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        return new LibraryFilterFactory(catalogRepositoryProvider);
    }

    public static LibraryFilteredTrackDataSourceFactory newInstance(OGCatalogRepository catalogRepository) {
        return new LibraryFilteredTrackDataSourceFactory(catalogRepository);
    }

    @Override
    public LibraryFilteredTrackDataSourceFactory get() {
        return newInstance(catalogRepositoryProvider.get());
    }
}
