/*
 * Dagger factory that builds a fresh AuthUtil on each get() from the account API, the sync DAO,
 * the sync, migration, community and payment managers, the DevCycle client, the community feed
 * source factory and five view models. The constructor stores the 13 providers it is given. It
 * fills a fourteenth, for the preference store, itself. get() then reads one value from each
 * provider and passes the 14 values to AuthUtil by position. Whether a provider hands back a new
 * or a shared object depends on how that provider was bound.
 */
package life.ongo.android.app.utils;

import api.models.AccountApi;
import app.data.session.SyncDao;
import com.devcycle.sdk.android.api.DVCClient;
import dagger.internal.Factory;
import javax.inject.Provider;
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

public final class AuthUtilFactory implements Factory {
  /**
   * Supplies the AccountApi that becomes AuthUtil's first argument.
   */
  public final Provider<AccountApi> sessionProvider;

  /**
   * Supplies the SyncDao passed second to AuthUtil.
   */
  public final Provider<SyncDao> userProvider;

  public final Provider<OGSyncManager> syncManagerProvider;

  public final Provider<OGMigrationManager> migrationManagerProvider;

  public final Provider<PreferenceStore> settingsProvider;

  public final Provider<OGCommunityManager> communityManagerProvider;

  public final Provider<OGPaymentManager> paymentManagerProvider;

  public final Provider<DVCClient> devCycleClientProvider;

  public final Provider<CommunityFeedDataSourceFactory> communityDataSourceProvider;

  public final Provider<LibraryViewModel> libraryViewModelProvider;

  public final Provider<HomeViewModel> homeViewModelProvider;

  public final Provider<ProfileViewModel> profileViewModelProvider;

  public final Provider<CommunityPermissionViewModel> communityPermissionViewModelProvider;

  public final Provider<SubscriptionCancellationViewModel> subscriptionCancellationViewModelProvider;

  /**
   * Takes no preference store provider, because the body sets that one itself.
   */
  public AuthUtilFactory(Provider<AccountApi> sessionProvider,
      Provider<SyncDao> userProvider, Provider<OGSyncManager> syncManagerProvider,
      Provider<OGMigrationManager> migrationManagerProvider,
      Provider<OGCommunityManager> communityManagerProvider,
      Provider<OGPaymentManager> paymentManagerProvider,
      Provider<DVCClient> devCycleClientProvider,
      Provider<CommunityFeedDataSourceFactory> communityDataSourceProvider,
      Provider<LibraryViewModel> libraryViewModelProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<CommunityPermissionViewModel> communityPermissionViewModelProvider,
      Provider<SubscriptionCancellationViewModel> subscriptionCancellationViewModelProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.migrationManagerProvider = migrationManagerProvider;
    // This is always the shared PreferenceStoreFactory instance, not an injected provider, so this
    // constructor gives no way to swap the preference store, for example in a test.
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
    // Java evaluates arguments left to right, so the providers are read in AuthUtil's parameter
    // order. If one provider throws, the build stops and the providers after it are never called.
    return new AuthUtil(sessionProvider.get(), userProvider.get(), syncManagerProvider.get(), migrationManagerProvider.get(), settingsProvider.get(), communityManagerProvider.get(), paymentManagerProvider.get(), devCycleClientProvider.get(), communityDataSourceProvider.get(), libraryViewModelProvider.get(), homeViewModelProvider.get(), profileViewModelProvider.get(), communityPermissionViewModelProvider.get(), subscriptionCancellationViewModelProvider.get());
  }
}
