/*
 * A Dagger factory serving two bindings, picked by id in get. What second holds depends on id: the
 * database provider for 3, the health data repository's provider for any other value.
 */
package androidx.compose.ui.input.pointer;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.repositories.OGHealthDataRepository;
import life.ongo.android.app.repositories.SessionDataRepository;
import life.ongo.android.app.room.OGDatabase;
import life.ongo.android.app.viewmodels.SessionSummaryViewModel;

/**
 * id 3 hands out the location data point DAO of the database provider's OGDatabase; any other id
 * builds the session summary view model from the session data and health data repositories.
 */
public final class f implements Factory {
    public final Object first;
    public final Provider second;
    public final int id;

    public f(Object first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 3:
                return ((OGDatabase) this.second.get()).cacheDao();
            default:
                // first is typed Object and cast to Provider only here, so a wrong constructor
                // argument fails at get, not at construction.
                return new SessionSummaryViewModel((SessionDataRepository) ((Provider) this.first).get(),
                        (OGHealthDataRepository) this.second.get());
        }
    }
}
