/*
 * Each get call reads a catalog repository from the stored provider and constructs a new
 * LibraryAllDataSourceFactory with it. Nothing is cached, so two calls give two products. create
 * wraps a provider in this class, while newInstance builds the product from a repository the
 * caller already holds, bypassing providers.
 */
package life.ongo.android.app.datasources.library;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCatalogRepository;

/**
 * Dagger factory for {@link LibraryAllDataSourceFactory}.
 */
public final class LibraryCatalogFactory implements Factory<LibraryAllDataSourceFactory> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;

    public LibraryCatalogFactory(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    public static LibraryCatalogFactory create(Provider<OGCatalogRepository> catalogRepositoryProvider) {
        return new LibraryCatalogFactory(catalogRepositoryProvider);
    }

    public static LibraryAllDataSourceFactory newInstance(OGCatalogRepository catalogRepository) {
        return new LibraryAllDataSourceFactory(catalogRepository);
    }

    @Override
    public LibraryAllDataSourceFactory get() {
        return newInstance(catalogRepositoryProvider.get());
    }
}
