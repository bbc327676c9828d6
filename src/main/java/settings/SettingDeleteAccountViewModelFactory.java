/*
 * Dagger factory that hands out a new SettingDeleteAccountViewModel on every get().
 */
package settings;

import api.models.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.SettingDeleteAccountViewModel;

/**
 * Builds the delete-account view model from the account service provider.
 */
public final class SettingDeleteAccountViewModelFactory implements Factory {
    public final Provider accountApiProvider;

    public SettingDeleteAccountViewModelFactory(Provider accountApiProvider) {
        this.accountApiProvider = accountApiProvider;
    }

    @Override
    public final Object get() {
        // The provider's value is cast to AccountApi; any other type throws ClassCastException.
        return new SettingDeleteAccountViewModel((AccountApi) this.accountApiProvider.get());
    }
}
