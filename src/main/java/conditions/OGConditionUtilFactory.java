/*
 * The one provider must yield an OGTrackVariableRepository. The field is raw, so a mismatch throws
 * ClassCastException only in get().
 */
package conditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGTrackVariableRepository;
import life.ongo.android.app.utils.OGConditionUtil;

/**
 * Builds a new OGConditionUtil over the track variable repository on every get().
 */
public final class OGConditionUtilFactory implements Factory {
    public final Provider trackVariableRepositoryProvider;

    public OGConditionUtilFactory(Provider trackVariableRepositoryProvider) {
        this.trackVariableRepositoryProvider = trackVariableRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call builds a new util and asks the provider for its repository
        // again.
        return new OGConditionUtil((OGTrackVariableRepository) this.trackVariableRepositoryProvider.get());
    }
}
