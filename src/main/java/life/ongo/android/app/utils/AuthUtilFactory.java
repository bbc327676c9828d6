package life.ongo.android.app.utils;

import api.models.AccountApi;
import app.data.session.SyncDao;
import com.devcycle.sdk.android.api.DVCClient;
import dagger.internal.Factory;
import inject.InstanceProvider;
import life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory;
import life.ongo.android.app.managers.OGCommunityManager;
import life.ongo.android.app.managers.OGMigrationManager;
import life.ongo.android.app.managers.OGPaymentManager;
import life.ongo.android.app.managers.OGSyncManager;
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel;
import life.ongo.android.app.viewmodels.HomeViewModel;
import life.ongo.android.app.viewmodels.LibraryViewModel;
import life.ongo.android.app.viewmodels.ProfileViewModel;
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel;
import preferences.PreferenceStore;
import preferences.PreferenceStoreFactory;

/**
 * Builds a new AuthUtil from fourteen dependencies on every get() call. The factory itself caches
 * nothing.
 */
public final class AuthUtilFactory implements Factory {
  public final InstanceProvider<AccountApi> sessionProvider;

  public final InstanceProvider<SyncDao> userProvider;

  public final InstanceProvider<OGSyncManager> syncManagerProvider;

  public final InstanceProvider<OGMigrationManager> migrationManagerProvider;

  public final InstanceProvider<PreferenceStore> settingsProvider;

  public final InstanceProvider<OGCommunityManager> communityManagerProvider;

  public final InstanceProvider<OGPaymentManager> paymentManagerProvider;

  /**
   * DevCycle client, passed through unchanged to AuthUtil.
   */
  public final InstanceProvider<DVCClient> devCycleClientProvider;

  public final InstanceProvider<CommunityFeedDataSourceFactory> communityDataSourceProvider;

  public final InstanceProvider<LibraryViewModel> libraryViewModelProvider;

  public final InstanceProvider<HomeViewModel> homeViewModelProvider;

  public final InstanceProvider<ProfileViewModel> profileViewModelProvider;

  public final InstanceProvider<CommunityPermissionViewModel> communityPermissionViewModelProvider;

  public final InstanceProvider<SubscriptionCancellationViewModel> subscriptionCancellationViewModelProvider;

  /**
   * Takes thirteen providers. The preference store is not among them, so callers cannot substitute
   * it.
   */
  public AuthUtilFactory(InstanceProvider<AccountApi> sessionProvider,
      InstanceProvider<SyncDao> userProvider, InstanceProvider<OGSyncManager> syncManagerProvider,
      InstanceProvider<OGMigrationManager> migrationManagerProvider,
      InstanceProvider<OGCommunityManager> communityManagerProvider,
      InstanceProvider<OGPaymentManager> paymentManagerProvider,
      InstanceProvider<DVCClient> devCycleClientProvider,
      InstanceProvider<CommunityFeedDataSourceFactory> communityDataSourceProvider,
      InstanceProvider<LibraryViewModel> libraryViewModelProvider,
      InstanceProvider<HomeViewModel> homeViewModelProvider,
      InstanceProvider<ProfileViewModel> profileViewModelProvider,
      InstanceProvider<CommunityPermissionViewModel> communityPermissionViewModelProvider,
      InstanceProvider<SubscriptionCancellationViewModel> subscriptionCancellationViewModelProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.migrationManagerProvider = migrationManagerProvider;
    // Settings always come from the shared PreferenceStoreFactory instance rather than from a
    // constructor argument.
    this.settingsProvider = PreferenceStoreFactory.InstanceHolder.INSTANCE;
    this.communityManagerProvider = communityManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.devCycleClientProvider = devCycleClientProvider;
    this.communityDataSourceProvider = communityDataSourceProvider;
    this.libraryViewModelProvider = libraryViewModelProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.communityPermissionViewModelProvider = communityPermissionViewModelProvider;
    this.subscriptionCancellationViewModelProvider = subscriptionCancellationViewModelProvider;
  }

  @Override
  public final Object get() {
    // Arguments must follow AuthUtil's constructor order. Settings sits fifth, between the
    // migration and community managers, even though it is absent from this constructor's
    // parameters. Every provider is resolved on each call, so building one AuthUtil requests all
    // fourteen dependencies, including five view models.
    return new AuthUtil(sessionProvider.get(), userProvider.get(), syncManagerProvider.get(), migrationManagerProvider.get(), settingsProvider.get(), communityManagerProvider.get(), paymentManagerProvider.get(), devCycleClientProvider.get(), communityDataSourceProvider.get(), libraryViewModelProvider.get(), homeViewModelProvider.get(), profileViewModelProvider.get(), communityPermissionViewModelProvider.get(), subscriptionCancellationViewModelProvider.get());
  }
}
