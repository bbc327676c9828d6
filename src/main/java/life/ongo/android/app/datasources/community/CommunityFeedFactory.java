/*
 * Each get call asks the stored provider for a community repository and passes it to newInstance,
 * which constructs a new CommunityFeedDataSourceFactory, so no product is cached here. create is a
 * static way to wrap a provider, and newInstance lets callers that already hold a repository build
 * the product without one.
 */
package life.ongo.android.app.datasources.community;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCommunityRepository;

/**
 * Dagger factory for {@link CommunityFeedDataSourceFactory}.
 */
public final class CommunityFeedFactory implements Factory<CommunityFeedDataSourceFactory> {
    private final Provider<OGCommunityRepository> communityRepositoryProvider;

    public CommunityFeedFactory(Provider<OGCommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    public static CommunityFeedFactory create(Provider<OGCommunityRepository> communityRepositoryProvider) {
        return new CommunityFeedFactory(communityRepositoryProvider);
    }

    public static CommunityFeedDataSourceFactory newInstance(OGCommunityRepository communityRepository) {
        return new CommunityFeedDataSourceFactory(communityRepository);
    }

    @Override
    public CommunityFeedDataSourceFactory get() {
        return newInstance(communityRepositoryProvider.get());
    }
}
