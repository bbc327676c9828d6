/*
 * Dagger factory that builds a new LibraryViewModel on each get() from seven providers. These are
 * the all-items and filtered library data source factories, the download manager, the session data
 * repository, the favorites and catalog repositories, and a DevCycle client. The constructor only
 * stores the providers. get() reads each one once, in constructor order, and passes the values to
 * LibraryViewModel by position.
 */
package life.ongo.android.app.viewmodels;

import com.devcycle.sdk.android.api.DVCClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory;
import life.ongo.android.app.downloads.DownloadManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;
import life.ongo.android.app.repositories.SessionDataRepository;

public final class LibraryViewModelFactory implements Factory {
  /**
   * Supplies the LibraryAllDataSourceFactory, the first LibraryViewModel argument.
   */
  public final Provider<LibraryAllDataSourceFactory> libraryRemoteSourceProvider;

  /**
   * Supplies the LibraryFilteredDataSourceFactory, passed second.
   */
  public final Provider<LibraryFilteredDataSourceFactory> libraryLocalSourceProvider;

  public final Provider<DownloadManager> downloadManagerProvider;

  public final Provider<SessionDataRepository> sessionDataRepositoryProvider;

  public final Provider<OGUserFavoritesRepository> userFavoritesRepositoryProvider;

  public final Provider<OGCatalogRepository> catalogRepositoryProvider;

  /**
   * The DevCycle client reaches the view model as the last argument.
   */
  public final Provider<DVCClient> devCycleClientProvider;

  public LibraryViewModelFactory(Provider<LibraryAllDataSourceFactory> libraryRemoteSourceProvider,
      Provider<LibraryFilteredDataSourceFactory> libraryLocalSourceProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SessionDataRepository> sessionDataRepositoryProvider,
      Provider<OGUserFavoritesRepository> userFavoritesRepositoryProvider,
      Provider<OGCatalogRepository> catalogRepositoryProvider,
      Provider<DVCClient> devCycleClientProvider) {
    this.libraryRemoteSourceProvider = libraryRemoteSourceProvider;
    this.libraryLocalSourceProvider = libraryLocalSourceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.sessionDataRepositoryProvider = sessionDataRepositoryProvider;
    this.userFavoritesRepositoryProvider = userFavoritesRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.devCycleClientProvider = devCycleClientProvider;
  }

  @Override
  public final Object get() {
    // If any provider throws, the build stops before LibraryViewModel's constructor runs, and the
    // providers after it are never called.
    return new LibraryViewModel(libraryRemoteSourceProvider.get(), libraryLocalSourceProvider.get(), downloadManagerProvider.get(), sessionDataRepositoryProvider.get(), userFavoritesRepositoryProvider.get(), catalogRepositoryProvider.get(), devCycleClientProvider.get());
  }
}
