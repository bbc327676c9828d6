package life.ongo.android.app.downloads;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.List;

import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGTrack;

import ui.library.CatalogItem;

/**
 * Download manager providing methods to observe session downloads and the status related thereto.
 */
public interface DownloadManager {

    /**
     * Get the track of a given session.
     *
     * @return OGTrack found
     */
    Object getTrack(final String sessionId, final Continuation<? super OGTrack> continuation);

    /**
     * Observe the progress for a given sessionId.
     */
    LiveData<SessionDownload> observeProgress(final String sessionId);

    /**
     * Expose download states
     */
    LiveData<PagedList<SessionDownload>> getDownloadStates();

    /**
     * Get download status for a given session Id.
     */
    Object getDownloadStatus(final String sessionId, final Continuation<? super SessionDownload> continuation);

    /**
     * Observe all downloads
     */
    LiveData<List<SessionDownload>> observeAll();

    /**
     * Removes the given session's download; the result tells whether it was downloaded.
     *
     * @param sessionId to be removed
     */
    Object deleteDownload(final String sessionId, final Continuation<? super Boolean> continuation);

    /**
     * Start to download the requested session.
     *
     * @param sessionId       to be downloaded
     * @param sessionTitle    for UI display
     * @param sessionImageUrl for UI display
     * @return the download progress live data
     */
    Object startDownload(final String sessionId, final boolean isOGSession, final String sessionTitle, final String sessionImageUrl, final Continuation<? super LiveData<SessionDownload>> continuation);

    /**
     * Get all downloaded sessions
     */
    Object getDownloadedItems(final Continuation<? super List<CatalogItem>> continuation);
}
