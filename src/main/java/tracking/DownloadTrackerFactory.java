/*
 * Dagger factory for OGSessionDownloadManager: get() pulls one value from each of three providers
 * and passes them to the manager's constructor.
 */
package tracking;

import app.data.session.SessionDownloadDao;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.downloads.OGSessionDownloadManager;
import life.ongo.android.app.utils.file.FileStreamCopier;

/**
 * Builds the session download manager over the download DAO, the file serializer and ExoPlayer's
 * download manager.
 */
public final class DownloadTrackerFactory implements Factory {
    /**
     * Held untyped; their values are first fetched inside get(), so constructing this factory
     * resolves nothing.
     */
    public final Provider sessionDownloadDaoProvider;
    public final Provider fileSerializerProvider;
    public final Provider exoDownloadManagerProvider;

    public DownloadTrackerFactory(Provider sessionDownloadDaoProvider, Provider fileSerializerProvider, Provider exoDownloadManagerProvider) {
        this.sessionDownloadDaoProvider = sessionDownloadDaoProvider;
        this.fileSerializerProvider = fileSerializerProvider;
        this.exoDownloadManagerProvider = exoDownloadManagerProvider;
    }

    @Override
    public final Object get() {
        // Casts each value to the constructor's parameter type, in the order DAO, serializer,
        // ExoPlayer DownloadManager; a mismatched value throws ClassCastException.
        return new OGSessionDownloadManager((SessionDownloadDao) this.sessionDownloadDaoProvider.get(),
                (FileStreamCopier) this.fileSerializerProvider.get(), (DownloadManager) this.exoDownloadManagerProvider.get());
    }
}
