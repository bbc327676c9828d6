/*
 * The id decides what second must yield: an OGDatabase for id 1, otherwise a SupportUtil. first is
 * read only on the default path, where it must be a Provider of the subscription service.
 * Mismatches compile but throw ClassCastException in get().
 */
package com.google.android.play.core.assetpacks;

import api.models.SubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.room.OGDatabase;
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel;

import support.SupportUtil;

/**
 * id 1 hands out the session download DAO of the database provider's OGDatabase; any other id
 * builds the subscription cancellation view model from the subscription service and the support
 * helper.
 */
public final class w0_2 implements Factory {
    public final Object first;
    public final Provider second;
    public final int id;

    public w0_2(Object first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1:
                // Returns the database's downloadDao(); first is not read here.
                return ((OGDatabase) this.second.get()).downloadDao();
            default:
                // Each get() builds a new view model.
                return new SubscriptionCancellationViewModel(
                        (SubscriptionService) ((Provider) this.first).get(), (SupportUtil) this.second.get());
        }
    }
}
