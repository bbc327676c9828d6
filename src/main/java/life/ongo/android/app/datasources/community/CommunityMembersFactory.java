/*
 * Turns a provider of the community repository into new CommunityQuestionDetailDataSourceFactory
 * objects. get fetches a repository from the provider and hands it to newInstance, which calls the
 * constructor. Nothing is cached, so two get calls give two distinct products. create wraps a
 * provider in this class, and newInstance serves callers that already have a repository.
 */
package life.ongo.android.app.datasources.community;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGCommunityRepository;

/**
 * Dagger factory for {@link CommunityQuestionDetailDataSourceFactory}.
 */
public final class CommunityMembersFactory implements Factory<CommunityQuestionDetailDataSourceFactory> {
    private final Provider<OGCommunityRepository> communityRepositoryProvider;

    public CommunityMembersFactory(Provider<OGCommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    public static CommunityMembersFactory create(Provider<OGCommunityRepository> communityRepositoryProvider) {
        return new CommunityMembersFactory(communityRepositoryProvider);
    }

    public static CommunityQuestionDetailDataSourceFactory newInstance(OGCommunityRepository communityRepository) {
        return new CommunityQuestionDetailDataSourceFactory(communityRepository);
    }

    @Override
    public CommunityQuestionDetailDataSourceFactory get() {
        return newInstance(communityRepositoryProvider.get());
    }
}
