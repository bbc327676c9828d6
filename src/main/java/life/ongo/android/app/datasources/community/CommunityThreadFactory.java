/*
 * Constructs a CommunityPostDetailDataSourceFactory on every get call, using whichever community
 * repository the stored provider yields at that time. create is a static wrapper around the
 * constructor, and newInstance builds the product straight from a repository without going through
 * a provider.
 */
package life.ongo.android.app.datasources.community;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCommunityRepository;

/**
 * Dagger factory for {@link CommunityPostDetailDataSourceFactory}.
 */
public final class CommunityThreadFactory implements Factory<CommunityPostDetailDataSourceFactory> {
    /**
     * Kept as a provider rather than a resolved repository, so the repository is only fetched when
     * get runs, not when this factory is built.
     */
    private final Provider<OGCommunityRepository> communityRepositoryProvider;

    public CommunityThreadFactory(Provider<OGCommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    public static CommunityThreadFactory create(Provider<OGCommunityRepository> communityRepositoryProvider) {
        return new CommunityThreadFactory(communityRepositoryProvider);
    }

    public static CommunityPostDetailDataSourceFactory newInstance(OGCommunityRepository communityRepository) {
        return new CommunityPostDetailDataSourceFactory(communityRepository);
    }

    @Override
    public CommunityPostDetailDataSourceFactory get() {
        return newInstance(communityRepositoryProvider.get());
    }
}
