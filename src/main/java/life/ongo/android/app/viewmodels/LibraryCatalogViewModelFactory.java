/*
 * Dagger factory that builds a new TrackSearchViewModel on each get() from an expert-track data
 * source factory, a filtered-track data source factory and the catalog repository. It reads each
 * provider once, in that order.
 */
package life.ongo.android.app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.datasources.library.LibraryExpertTrackDataSourceFactory;
import life.ongo.android.app.datasources.library.LibraryFilteredTrackDataSourceFactory;
import life.ongo.android.app.repositories.OGCatalogRepository;

public final class LibraryCatalogViewModelFactory implements Factory {
  public final Provider<LibraryExpertTrackDataSourceFactory> expertTrackDataSourceProvider;

  public final Provider<LibraryFilteredTrackDataSourceFactory> filteredTrackDataSourceProvider;

  public final Provider<OGCatalogRepository> catalogRepositoryProvider;

  /**
   * Only stores the providers; nothing is created until get() runs.
   */
  public LibraryCatalogViewModelFactory(Provider<LibraryExpertTrackDataSourceFactory> expertTrackDataSourceProvider,
      Provider<LibraryFilteredTrackDataSourceFactory> filteredTrackDataSourceProvider,
      Provider<OGCatalogRepository> catalogRepositoryProvider) {
    this.expertTrackDataSourceProvider = expertTrackDataSourceProvider;
    this.filteredTrackDataSourceProvider = filteredTrackDataSourceProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The result is a TrackSearchViewModel, returned as Object through the raw Factory. A provider
    // that throws aborts the build before any later provider is read.
    return new TrackSearchViewModel(expertTrackDataSourceProvider.get(), filteredTrackDataSourceProvider.get(), catalogRepositoryProvider.get());
  }
}
