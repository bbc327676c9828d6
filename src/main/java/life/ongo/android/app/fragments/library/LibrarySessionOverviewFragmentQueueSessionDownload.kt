/*
 * Reads the selected session's title and cover image URL from the library view model, skipping
 * each read when its value is null.
 */
package life.ongo.android.app.fragments.library

internal suspend fun LibrarySessionOverviewFragment.queueSessionDownloadCheck() {
        val session = libraryViewModel.selectedSession.value
        session?.title
        session?.coverImage?.imageUrl
}
