/*
 * Builds a fresh CommunitySearchDataSourceFactory on each get call from the repository the stored
 * provider returns at that moment. The product lives for one call, while the repository's lifetime
 * depends on how the provider is bound. create only wraps a provider, and newInstance skips
 * providers and takes a ready repository.
 */
package life.ongo.android.app.datasources.community;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCommunityRepository;

/**
 * Dagger factory for {@link CommunitySearchDataSourceFactory}.
 */
public final class CommunityEventsFactory implements Factory<CommunitySearchDataSourceFactory> {
    private final Provider<OGCommunityRepository> communityRepositoryProvider;

    public CommunityEventsFactory(Provider<OGCommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    public static CommunityEventsFactory create(Provider<OGCommunityRepository> communityRepositoryProvider) {
        return new CommunityEventsFactory(communityRepositoryProvider);
    }

    public static CommunitySearchDataSourceFactory newInstance(OGCommunityRepository communityRepository) {
        return new CommunitySearchDataSourceFactory(communityRepository);
    }

    @Override
    public CommunitySearchDataSourceFactory get() {
        return newInstance(communityRepositoryProvider.get());
    }
}
