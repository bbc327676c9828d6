/*
 * The id decides which types the providers must yield, and both fields are raw, so every check
 * happens at the casts in get(). Pairing the wrong providers with an id compiles but throws
 * ClassCastException on the first get().
 */
package bindings;

import api.models.MeasurementApi;
import api.models.SystemApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.MaintenanceModeViewModel;

import preferences.PreferenceStore;

import retrofit2.Retrofit;

/**
 * id 2 builds the maintenance mode view model from the system service and preferences providers;
 * any other id creates the measurement service from the Retrofit provider.
 */
public final class ApiViewModelFactory implements Factory {
    public final Object first;
    public final Provider second;
    public final int id;

    public ApiViewModelFactory(Object first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 2:
                // Here first must itself be a Provider. Each get() builds a new view model.
                return new MaintenanceModeViewModel((SystemApi) ((Provider) this.first).get(), (PreferenceStore) this.second.get());
            default:
                // first is not read on this path, and second must yield a Retrofit.
                return ((Retrofit) this.second.get()).create(MeasurementApi.class);
        }
    }
}
