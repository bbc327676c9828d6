/*
 * The id decides what second must yield: an OGDatabase for id 2, otherwise an
 * OGCommunityRepository. first is read only on the default path, where it must be a Provider. The
 * fields are raw, so mismatches compile but throw ClassCastException in get().
 */
package com.google.android.gms.internal.measurement;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.datasources.community.CommunitySearchDataSourceFactory;
import life.ongo.android.app.repositories.OGCommunityRepository;
import life.ongo.android.app.room.OGDatabase;
import life.ongo.android.app.viewmodels.CommunitySearchViewModel;

/**
 * id 2 hands out the track variable DAO of the database provider's OGDatabase; any other id builds
 * the community search view model from the search data source and repository providers.
 */
public final class c0_2 implements Factory {
    public final Object first;
    public final Provider second;
    public final int id;

    public c0_2(Object first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 2:
                // Returns the database's queueDao(); first is not read here.
                return ((OGDatabase) this.second.get()).queueDao();
            default:
                // Each get() builds a new view model.
                return new CommunitySearchViewModel((CommunitySearchDataSourceFactory) ((Provider) this.first).get(),
                        (OGCommunityRepository) this.second.get());
        }
    }
}
