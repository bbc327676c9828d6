package life.ongo.android.app.viewmodels;

import com.devcycle.sdk.android.api.DVCClient;
import dagger.internal.Factory;
import inject.InstanceProvider;
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory;
import life.ongo.android.app.downloads.DownloadManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;
import life.ongo.android.app.repositories.SessionDataRepository;

/**
 * Builds a new LibraryViewModel on each get(). Unlike the auth and community factories, every
 * dependency here is injected, including the DevCycle client.
 */
public final class LibraryViewModelFactory implements Factory {
  /**
   * Supplies LibraryAllDataSourceFactory. The filtered variant comes from
   * libraryLocalSourceProvider.
   */
  public final InstanceProvider<LibraryAllDataSourceFactory> libraryRemoteSourceProvider;

  public final InstanceProvider<LibraryFilteredDataSourceFactory> libraryLocalSourceProvider;

  public final InstanceProvider<DownloadManager> downloadManagerProvider;

  public final InstanceProvider<SessionDataRepository> sessionDataRepositoryProvider;

  public final InstanceProvider<OGUserFavoritesRepository> userFavoritesRepositoryProvider;

  public final InstanceProvider<OGCatalogRepository> catalogRepositoryProvider;

  public final InstanceProvider<DVCClient> devCycleClientProvider;

  public LibraryViewModelFactory(InstanceProvider<LibraryAllDataSourceFactory> libraryRemoteSourceProvider,
      InstanceProvider<LibraryFilteredDataSourceFactory> libraryLocalSourceProvider,
      InstanceProvider<DownloadManager> downloadManagerProvider,
      InstanceProvider<SessionDataRepository> sessionDataRepositoryProvider,
      InstanceProvider<OGUserFavoritesRepository> userFavoritesRepositoryProvider,
      InstanceProvider<OGCatalogRepository> catalogRepositoryProvider,
      InstanceProvider<DVCClient> devCycleClientProvider) {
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
    // Argument order must match LibraryViewModel's constructor. The two data source factories come
    // first, and the DevCycle client comes last. All seven providers are resolved on every call.
    return new LibraryViewModel(libraryRemoteSourceProvider.get(), libraryLocalSourceProvider.get(), downloadManagerProvider.get(), sessionDataRepositoryProvider.get(), userFavoritesRepositoryProvider.get(), catalogRepositoryProvider.get(), devCycleClientProvider.get());
  }
}
