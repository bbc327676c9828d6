package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.TrackApi;

import javax.inject.Provider;

public final class CatalogRepositoryFactory implements Factory<OGCatalogRepository> {
    private final Provider<TrackApi> catalogServiceProvider;

    public CatalogRepositoryFactory(Provider<TrackApi> catalogServiceProvider) {
        this.catalogServiceProvider = catalogServiceProvider;
    }

    /**
     * Static entry point for the wiring code; it wraps the provider without fetching from it.
     */
    public static CatalogRepositoryFactory create(Provider<TrackApi> catalogServiceProvider) {
        return new CatalogRepositoryFactory(catalogServiceProvider);
    }

    public static OGCatalogRepository newInstance(TrackApi trackApi) {
        return new OGCatalogRepository(trackApi);
    }

    @Override
    public OGCatalogRepository get() {
        // The provider is consulted at each get(), not at construction.
        return newInstance(this.catalogServiceProvider.get());
    }
}
