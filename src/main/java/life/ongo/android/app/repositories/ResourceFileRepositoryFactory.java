package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.ResourceFileService;
import api.models.SystemApi;

import javax.inject.Provider;

public final class ResourceFileRepositoryFactory implements Factory<OGResourceFileRepository> {
    /**
     * Despite its name, this provides a SystemApi, which is passed as the second constructor
     * argument.
     */
    private final Provider<SystemApi> externalAPIServiceProvider;
    private final Provider<ResourceFileService> resourceFileServiceProvider;

    /**
     * Argument order is resource file service first and then SystemApi, matching create,
     * newInstance and the repository constructor.
     */
    public ResourceFileRepositoryFactory(Provider<ResourceFileService> resourceFileServiceProvider, Provider<SystemApi> externalAPIServiceProvider) {
        this.resourceFileServiceProvider = resourceFileServiceProvider;
        this.externalAPIServiceProvider = externalAPIServiceProvider;
    }

    public static ResourceFileRepositoryFactory create(Provider<ResourceFileService> resourceFileServiceProvider, Provider<SystemApi> externalAPIServiceProvider) {
        return new ResourceFileRepositoryFactory(resourceFileServiceProvider, externalAPIServiceProvider);
    }

    /**
     * Direct construction path for callers holding both services; get() goes through here.
     */
    public static OGResourceFileRepository newInstance(ResourceFileService resourceFileService, SystemApi systemApi) {
        return new OGResourceFileRepository(resourceFileService, systemApi);
    }

    @Override
    public OGResourceFileRepository get() {
        // Each get() consults both providers again, so this factory keeps no instance between
        // calls.
        return newInstance(this.resourceFileServiceProvider.get(), this.externalAPIServiceProvider.get());
    }
}
