package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.CommunityApi;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<OGCommunityRepository> {
    private final Provider<CommunityApi> communityServiceProvider;

    public CommunityRepositoryFactory(Provider<CommunityApi> communityServiceProvider) {
        this.communityServiceProvider = communityServiceProvider;
    }

    /**
     * Static entry point that wraps the provider without calling it.
     */
    public static CommunityRepositoryFactory create(Provider<CommunityApi> communityServiceProvider) {
        return new CommunityRepositoryFactory(communityServiceProvider);
    }

    /**
     * Lets callers that already hold a CommunityApi build the repository directly; get() goes
     * through this same path.
     */
    public static OGCommunityRepository newInstance(CommunityApi communityApi) {
        return new OGCommunityRepository(communityApi);
    }

    @Override
    public OGCommunityRepository get() {
        return newInstance(this.communityServiceProvider.get());
    }
}
