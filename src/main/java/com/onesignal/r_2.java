/*
 * The single provider must yield a HomeService; a mismatch throws ClassCastException in get().
 */
package com.onesignal;

import api.models.HomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.MacroCalculatorViewModel;

/**
 * Builds the macro calculator view model from the home service provider. The graph passes id 1,
 * the only one it uses.
 */
public final class r_2 implements Factory {
    public final Provider homeServiceProvider;
    public final int id;

    public r_2(Provider homeServiceProvider, int id) {
        this.homeServiceProvider = homeServiceProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Each get() builds a new view model and asks the provider for the home service again.
        return new MacroCalculatorViewModel((HomeService) this.homeServiceProvider.get());
    }
}
