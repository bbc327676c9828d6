package life.ongo.android.app.viewmodels;

import dagger.internal.Factory;
import inject.InstanceProvider;
import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.managers.OGTrackEnrollmentManager;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGUserFavoritesRepository;

/**
 * Builds a new DordaToViewModel on each get() from catalog, favorites, session and
 * enrollment sources plus a HomeViewModel.
 */
public final class DordaToViewModelFactory implements Factory {
  public final InstanceProvider<OGCatalogRepository> catalogRepositoryProvider;

  public final InstanceProvider<OGUserFavoritesRepository> favoritesRepositoryProvider;

  public final InstanceProvider<OGSessionManager> sessionManagerProvider;

  public final InstanceProvider<OGTrackEnrollmentManager> trackEnrollmentManagerProvider;

  /**
   * Whether this HomeViewModel is shared with other consumers depends on how the provider is
   * bound, not on this factory.
   */
  public final InstanceProvider<HomeViewModel> homeViewModelProvider;

  public DordaToViewModelFactory(InstanceProvider<OGCatalogRepository> catalogRepositoryProvider,
      InstanceProvider<OGUserFavoritesRepository> favoritesRepositoryProvider,
      InstanceProvider<OGSessionManager> sessionManagerProvider,
      InstanceProvider<OGTrackEnrollmentManager> trackEnrollmentManagerProvider,
      InstanceProvider<HomeViewModel> homeViewModelProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackEnrollmentManagerProvider = trackEnrollmentManagerProvider;
    this.homeViewModelProvider = homeViewModelProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the constructor, with the HomeViewModel last. All five providers
    // are resolved on each call.
    return new DordaToViewModel(catalogRepositoryProvider.get(), favoritesRepositoryProvider.get(), sessionManagerProvider.get(), trackEnrollmentManagerProvider.get(), homeViewModelProvider.get());
  }
}
