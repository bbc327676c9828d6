/*
 * Each get() draws one value from each of the five providers, in constructor order, and hands them
 * straight to DordaToViewModel with no checks or caching.
 */
package life.ongo.android.app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.managers.OGTrackEnrollmentManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;

/**
 * Builds a new DordaToViewModel on each get() from catalog, favorites, session and
 * enrollment sources plus a HomeViewModel.
 */
public final class DordaToViewModelFactory implements Factory {
  public final Provider<OGCatalogRepository> catalogRepositoryProvider;

  public final Provider<OGUserFavoritesRepository> favoritesRepositoryProvider;

  public final Provider<OGSessionManager> sessionManagerProvider;

  public final Provider<OGTrackEnrollmentManager> trackEnrollmentManagerProvider;

  /**
   * The home view model is resolved through Dagger every time a DordaToViewModel is built. Whether
   * that instance is shared depends on its binding.
   */
  public final Provider<HomeViewModel> homeViewModelProvider;

  /**
   * Only stores the providers; none is read until get(), so building the factory never creates any
   * dependency.
   */
  public DordaToViewModelFactory(Provider<OGCatalogRepository> catalogRepositoryProvider,
      Provider<OGUserFavoritesRepository> favoritesRepositoryProvider,
      Provider<OGSessionManager> sessionManagerProvider,
      Provider<OGTrackEnrollmentManager> trackEnrollmentManagerProvider,
      Provider<HomeViewModel> homeViewModelProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackEnrollmentManagerProvider = trackEnrollmentManagerProvider;
    this.homeViewModelProvider = homeViewModelProvider;
  }

  @Override
  public final Object get() {
    // If one provider throws, the build stops and the providers after it are never called.
    return new DordaToViewModel(catalogRepositoryProvider.get(), favoritesRepositoryProvider.get(), sessionManagerProvider.get(), trackEnrollmentManagerProvider.get(), homeViewModelProvider.get());
  }
}
