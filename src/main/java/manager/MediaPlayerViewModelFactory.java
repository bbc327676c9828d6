/*
 * Dagger factory that builds a new MediaPlayerViewModel on each get, from whatever the context
 * provider yields.
 */
package manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.viewmodels.MediaPlayerViewModel;

/**
 * Builds the media player view model from the context provider.
 */
public final class MediaPlayerViewModelFactory implements Factory {
    public final Provider contextProvider;

    public MediaPlayerViewModelFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The provider is raw, so its value has to be cast. Anything other than a Context throws
        // ClassCastException here.
        return new MediaPlayerViewModel((Context) this.contextProvider.get());
    }
}
