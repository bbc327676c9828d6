/*
 * Dagger factory that builds a new WorkoutSaver each time get() is called.
 */
package persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.utils.WorkoutSaver;
import life.ongo.android.app.utils.file.FileStreamCopier;

/**
 * Builds a WorkoutSaver over the file serializer provider. The graph passes id 1, the only one it
 * uses.
 */
public final class WorkoutSaverFactory implements Factory {
    public final Provider fileSerializerProvider;
    public final int id;

    public WorkoutSaverFactory(Provider fileSerializerProvider, int id) {
        this.fileSerializerProvider = fileSerializerProvider;
        this.id = id;
    }

    /**
     * Fetches a value from the provider and casts it to FileStreamCopier, so a value of another
     * type throws ClassCastException; id plays no part here.
     */
    @Override
    public final Object get() {
        return new WorkoutSaver((FileStreamCopier) this.fileSerializerProvider.get());
    }
}
