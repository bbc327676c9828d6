/*
 * Builds a new LibraryFilteredDataSourceFactory on each get call from three dependencies: the
 * catalog repository, the user favorites repository and the download manager. Each has its own
 * provider, and get reads all three afresh per call, so their lifetimes depend on how each
 * provider is bound. The constructor and create take the providers in this same order, and
 * newInstance takes the resolved objects in that order too.
 */
package life.ongo.android.app.datasources.library;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.downloads.DownloadManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;

/**
 * Dagger factory for {@link LibraryFilteredDataSourceFactory}.
 */
public final class LibraryDownloadsFactory implements Factory<LibraryFilteredDataSourceFactory> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;

    private final Provider<OGUserFavoritesRepository> favoritesRepositoryProvider;

    private final Provider<DownloadManager> downloadManagerProvider;

    public LibraryDownloadsFactory(Provider<OGCatalogRepository> catalogRepositoryProvider,
                                         Provider<OGUserFavoritesRepository> favoritesRepositoryProvider,
                                         Provider<DownloadManager> downloadManagerProvider) {
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
    }

    public static LibraryDownloadsFactory create(
            Provider<OGCatalogRepository> catalogRepositoryProvider,
            Provider<OGUserFavoritesRepository> favoritesRepositoryProvider,
            Provider<DownloadManager> downloadManagerProvider) {
        return new LibraryDownloadsFactory(
                catalogRepositoryProvider, favoritesRepositoryProvider, downloadManagerProvider);
    }

    public static LibraryFilteredDataSourceFactory newInstance(
            OGCatalogRepository catalogRepository,
            OGUserFavoritesRepository favoritesRepository,
            DownloadManager downloadManager) {
        return new LibraryFilteredDataSourceFactory(
                catalogRepository, favoritesRepository, downloadManager);
    }

    @Override
    public LibraryFilteredDataSourceFactory get() {
        // Java evaluates these arguments left to right, so the catalog provider is resolved first,
        // then favorites, then the download manager; any side effects of creating them happen in
        // that order.
        return newInstance(
                catalogRepositoryProvider.get(),
                favoritesRepositoryProvider.get(),
                downloadManagerProvider.get());
    }
}
