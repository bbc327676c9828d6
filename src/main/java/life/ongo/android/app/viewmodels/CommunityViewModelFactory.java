/*
 * Dagger factory that builds a new CommunityViewModel on each get() from three community data
 * source factories, the community repository and the preference store. Four providers come in
 * through the constructor. The preference store provider is always the shared
 * PreferenceStoreFactory instance, set in the constructor, so it cannot be injected.
 */
package life.ongo.android.app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory;
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory;
import life.ongo.android.app.datasources.community.CommunityQuestionDetailDataSourceFactory;
import life.ongo.android.app.repositories.OGCommunityRepository;
import preferences.PreferenceStore;
import preferences.PreferenceStoreFactory;

public final class CommunityViewModelFactory implements Factory {
  public final Provider<CommunityFeedDataSourceFactory> communityDataSourceProvider;

  /**
   * Supplies the post detail data source factory, passed second.
   */
  public final Provider<CommunityPostDetailDataSourceFactory> communityRemoteSourceProvider;

  /**
   * Supplies the question detail data source factory, passed third.
   */
  public final Provider<CommunityQuestionDetailDataSourceFactory> communityDataProvider;

  public final Provider<OGCommunityRepository> communityRepositoryProvider;

  public final Provider<PreferenceStore> settingsProvider;

  /**
   * Only stores the providers; nothing is created until get() runs.
   */
  public CommunityViewModelFactory(
      Provider<CommunityFeedDataSourceFactory> communityDataSourceProvider,
      Provider<CommunityPostDetailDataSourceFactory> communityRemoteSourceProvider,
      Provider<CommunityQuestionDetailDataSourceFactory> communityDataProvider,
      Provider<OGCommunityRepository> communityRepositoryProvider) {
    this.communityDataSourceProvider = communityDataSourceProvider;
    this.communityRemoteSourceProvider = communityRemoteSourceProvider;
    this.communityDataProvider = communityDataProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.settingsProvider = PreferenceStoreFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    // Providers are read in argument order on every call, with the settings value last. If one
    // provider throws, the build stops before the later providers are called.
    return new CommunityViewModel(communityDataSourceProvider.get(), communityRemoteSourceProvider.get(), communityDataProvider.get(), communityRepositoryProvider.get(), settingsProvider.get());
  }
}
