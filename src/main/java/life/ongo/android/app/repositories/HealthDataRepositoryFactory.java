package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.models.MeasurementApi;

import javax.inject.Provider;

public final class HealthDataRepositoryFactory implements Factory<OGHealthDataRepository> {
    private final Provider<MeasurementApi> healthDataServiceProvider;
    private final Provider<OGResourceFileRepository> resourceFileRepositoryProvider;

    /**
     * Parameter order, measurement service first and then resource file repository, must match
     * newInstance and the repository constructor.
     */
    public HealthDataRepositoryFactory(Provider<MeasurementApi> healthDataServiceProvider, Provider<OGResourceFileRepository> resourceFileRepositoryProvider) {
        this.healthDataServiceProvider = healthDataServiceProvider;
        this.resourceFileRepositoryProvider = resourceFileRepositoryProvider;
    }

    public static HealthDataRepositoryFactory create(Provider<MeasurementApi> healthDataServiceProvider, Provider<OGResourceFileRepository> resourceFileRepositoryProvider) {
        return new HealthDataRepositoryFactory(healthDataServiceProvider, resourceFileRepositoryProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies; get() routes
     * through here too.
     */
    public static OGHealthDataRepository newInstance(MeasurementApi measurementApi, OGResourceFileRepository oGResourceFileRepository) {
        return new OGHealthDataRepository(measurementApi, oGResourceFileRepository);
    }

    @Override
    public OGHealthDataRepository get() {
        // Both providers are called at each get(), so any scoping of the two dependencies is
        // decided by the providers, not by this factory.
        return newInstance(this.healthDataServiceProvider.get(), this.resourceFileRepositoryProvider.get());
    }
}
