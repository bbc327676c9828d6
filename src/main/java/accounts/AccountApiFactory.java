/*
 * Dagger factory that turns the Retrofit from its provider into an AccountApi service each time
 * get is called.
 */
package accounts;

import api.models.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the account service from the Retrofit provider. The graph passes id 3, the only one it
 * uses.
 */
public final class AccountApiFactory implements Factory {
    public final Object module;
    public final Provider retrofitProvider;
    public final int id;

    public AccountApiFactory(Object module, Provider retrofitProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Each call builds a new proxy; the provider must yield a Retrofit, or the cast throws.
        return ((Retrofit) this.retrofitProvider.get()).create(AccountApi.class);
    }
}
