/*
 * Dagger factory that builds a new AppHelper from five raw Providers each time get is called. The
 * providers are untyped, so each result is cast to the type AppHelper's constructor expects. A
 * provider of the wrong type throws ClassCastException only when get runs. The arguments must stay
 * in the constructor's parameter order.
 */
package life.ongo.android.app;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.managers.OGCommunityManager;
import life.ongo.android.app.utils.AuthUtil;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

import preferences.PreferenceStore;

/**
 * Builds the AppHelper that OGApplication reads its start-up services from.
 */
public final class AppHelperFactory implements Factory {
    public final Provider prefsProvider;
    public final Provider authUtilProvider;
    public final Provider communityManagerProvider;
    public final Provider sessionViewModelProvider;
    public final Provider downloadCacheProvider;

    public AppHelperFactory(Provider prefsProvider, Provider authUtilProvider, Provider communityManagerProvider,
                            Provider sessionViewModelProvider, Provider downloadCacheProvider) {
        this.prefsProvider = prefsProvider;
        this.authUtilProvider = authUtilProvider;
        this.communityManagerProvider = communityManagerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
        this.downloadCacheProvider = downloadCacheProvider;
    }

    @Override
    public final Object get() {
        // Every call asks each provider again. Whether they return the same instances depends on
        // their bindings, not on this code.
        return new AppHelper((PreferenceStore) this.prefsProvider.get(), (AuthUtil) this.authUtilProvider.get(),
                (OGCommunityManager) this.communityManagerProvider.get(),
                (PlaybackPositionViewModel) this.sessionViewModelProvider.get(),
                (SimpleCache) this.downloadCacheProvider.get());
    }
}
