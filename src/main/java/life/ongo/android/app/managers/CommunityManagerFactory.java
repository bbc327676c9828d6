package life.ongo.android.app.managers;

import com.squareup.moshi.Moshi;

import api.models.CommunityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.PreferenceStore;

public final class CommunityManagerFactory implements Factory {
    /**
     * Despite its name, this holds the Moshi provider passed as the constructor's first argument.
     */
    public final Provider<Moshi> apiProvider;
    public final Provider<PreferenceStore> cacheProvider;
    public final Provider<CommunityApi> communityServiceProvider;

    public CommunityManagerFactory(Provider<Moshi> moshiProvider, Provider<CommunityApi> communityServiceProvider, Provider<PreferenceStore> cacheProvider) {
        this.apiProvider = moshiProvider;
        this.communityServiceProvider = communityServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        // Values reach OGCommunityManager in Moshi, CommunityApi, PreferenceStore order, following
        // the constructor parameters rather than the order the fields are declared in.
        return new OGCommunityManager(this.apiProvider.get(), this.communityServiceProvider.get(), this.cacheProvider.get());
    }
}
