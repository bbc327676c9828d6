package life.ongo.android.app.managers;

import android.content.Context;

import api.models.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.FacebookMigrationViewModel;

public final class ViewModelFactory implements Factory {
    // selects which object this factory builds
    public final int id;
    /**
     * Untyped provider whose value must match the id, a Context for 0 and an AccountApi otherwise;
     * a mismatch makes the cast in get() throw ClassCastException.
     */
    public final Provider provider;

    public ViewModelFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                Context context = (Context) this.provider.get();
                return new ReviewRequestManager(context);
            // Every id except 0 lands here, so both 1 and -5 build the view model.
            default:
                AccountApi accountApi = (AccountApi) this.provider.get();
                return new FacebookMigrationViewModel(accountApi);
        }
    }
}
