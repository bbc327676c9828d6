/*
 * A Dagger factory: each get call asks the database provider for its OGDatabase and returns that
 * database's trackDao, so this object keeps no DAO of its own between calls.
 */
package androidx.compose.runtime;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.room.OGDatabase;

/**
 * Hands out the workout data DAO of the database provider's OGDatabase. The graph passes id 2, the
 * only one it uses.
 */
public final class f1_2 implements Factory {
    public final Object module;
    public final Provider databaseProvider;
    public final int id;

    public f1_2(Object module, Provider databaseProvider, int id) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        return ((OGDatabase) this.databaseProvider.get()).trackDao();
    }
}
