/*
 * A Dagger factory whose get builds a new view model on every call, taking the AccountApi from its
 * provider at that moment; no instance is kept here.
 */
package androidx.compose.ui.platform;

import api.models.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.CommunityPermissionViewModel;

/**
 * Builds the community permission view model from the account service provider.
 */
public final class q0_2 implements Factory {
    public final Provider accountApiProvider;

    public q0_2(Provider accountApiProvider) {
        this.accountApiProvider = accountApiProvider;
    }

    @Override
    public final Object get() {
        return new CommunityPermissionViewModel((AccountApi) this.accountApiProvider.get());
    }
}
