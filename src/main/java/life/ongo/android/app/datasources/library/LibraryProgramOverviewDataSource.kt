/*
 * Builds a track's program overview for paging as one flat list of pack header rows, each followed
 * by its session rows flagged as completed or premium. The work runs on an IO coroutine, and the
 * whole list arrives as a single initial page, so the after and before loads have nothing to do.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.library.holder.LibraryProgramOverviewItem
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository

class LibraryProgramOverviewDataSource(
    private val trackId: String?,
    private val catalogRepo: OGCatalogRepository,
    private val sessionDataRepo: SessionDataRepository
) : PageKeyedDataSource<Int, LibraryProgramOverviewItem>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LibraryProgramOverviewItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null trackId ends the coroutine without invoking the callback.
            trackId ?: return@launch

            val track = catalogRepo.downloadTrack(trackId)
            // A null track gives no packs, so an empty page is delivered, and premium then
            // defaults to false.
            val packs = track?.packs ?: emptyList()
            val completedSessions = sessionDataRepo.sessionCompletes(trackId)
            val trackIsPremium = track?.isPremium ?: false

            val items = ArrayList<LibraryProgramOverviewItem>()
            for (pack in packs) {
                val packName = pack.title ?: ""
                val sessions = pack.sessions ?: emptyList()

                // One header row per pack, followed by a row for each of its sessions
                items.add(LibraryProgramOverviewItem(header = packName))
                // For example, two packs with three sessions each give eight rows: header, three
                // sessions, header, three sessions.
                items.addAll(sessions.map {
                    LibraryProgramOverviewItem(
                        session = it,
                        isSessionCompleted = completedSessions.contains(it.objectId),
                        isPremium = trackIsPremium
                    )
                })
            }

            // Null previous and next keys tell paging that there are no further pages.
            callback.onResult(items, null, null)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LibraryProgramOverviewItem>
    ) {
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LibraryProgramOverviewItem>
    ) {
    }
}
