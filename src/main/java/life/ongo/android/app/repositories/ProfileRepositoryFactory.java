package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.CommunityApi;
import api.models.ProfileService;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<OGProfileRepository> {
    /**
     * Dagger factory that yields a new OGProfileRepository on each get(), combining a
     * ProfileService with a CommunityApi taken from separate providers.
     */
    private final Provider<CommunityApi> communityServiceProvider;
    private final Provider<ProfileService> profileServiceProvider;

    /**
     * Takes the profile service first and the community service second, the reverse of the field
     * declaration order; create and newInstance keep this same order.
     */
    public ProfileRepositoryFactory(Provider<ProfileService> profileServiceProvider, Provider<CommunityApi> communityServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
        this.communityServiceProvider = communityServiceProvider;
    }

    public static ProfileRepositoryFactory create(Provider<ProfileService> profileServiceProvider, Provider<CommunityApi> communityServiceProvider) {
        return new ProfileRepositoryFactory(profileServiceProvider, communityServiceProvider);
    }

    /**
     * Direct construction path used by get(), passing ProfileService then CommunityApi to the
     * repository.
     */
    public static OGProfileRepository newInstance(ProfileService profileService, CommunityApi communityApi) {
        return new OGProfileRepository(profileService, communityApi);
    }

    @Override
    public OGProfileRepository get() {
        // Both providers are consulted at each get() rather than at construction.
        return newInstance(this.profileServiceProvider.get(), this.communityServiceProvider.get());
    }
}
