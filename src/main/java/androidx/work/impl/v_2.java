/*
 * A Dagger factory whose get takes the OGDatabase from its provider on each call and returns that
 * database's historyDao, keeping no DAO of its own between calls.
 */
package androidx.work.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.room.OGDatabase;

/**
 * Hands out the sync DAO of the database provider's OGDatabase. The graph passes id 4, the only one
 * it uses.
 */
public final class v_2 implements Factory {
    public final Object module;
    public final Provider databaseProvider;
    public final int id;

    public v_2(Object module, Provider databaseProvider, int id) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        return ((OGDatabase) this.databaseProvider.get()).historyDao();
    }
}
