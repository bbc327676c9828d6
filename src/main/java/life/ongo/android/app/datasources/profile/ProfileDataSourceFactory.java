/*
 * Dagger factory whose get resolves the repository provider and builds a new
 * ProfileTimelineDataSourceFactory on every call. The static create and newInstance let code build
 * the factory or the product without an existing instance.
 */
package life.ongo.android.app.datasources.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGProfileRepository;

/**
 * Dagger factory for {@link ProfileTimelineDataSourceFactory}.
 */
public final class ProfileDataSourceFactory implements Factory<ProfileTimelineDataSourceFactory> {
    private final Provider<OGProfileRepository> profileRepositoryProvider;

    public ProfileDataSourceFactory(Provider<OGProfileRepository> profileRepositoryProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    public static ProfileDataSourceFactory create(Provider<OGProfileRepository> profileRepositoryProvider) {
        return new ProfileDataSourceFactory(profileRepositoryProvider);
    }

    public static ProfileTimelineDataSourceFactory newInstance(OGProfileRepository profileRepository) {
        return new ProfileTimelineDataSourceFactory(profileRepository);
    }

    @Override
    public ProfileTimelineDataSourceFactory get() {
        // A new object is built on each call. Whether the repository is shared depends on the
        // provider's binding.
        return newInstance(profileRepositoryProvider.get());
    }
}
