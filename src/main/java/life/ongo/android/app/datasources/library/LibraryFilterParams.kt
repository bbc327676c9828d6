/*
 * Immutable filter settings for the library list: bookmark and download toggles, search text,
 * tags, duration and filter type, all defaulting to off or unset.
 */
package life.ongo.android.app.datasources.library

data class LibraryFilterParams(
    val showBookmarks: Boolean = false,
    val showDownloads: Boolean = false,
    val searchQuery: String? = null,
    val filteredTags: List<String>? = null,
    val duration: Int? = null,
    val filterType: String? = null
) {
    /**
     * Labels the output LibraryFilterDataSourceParams, so logs show that name rather than the
     * class name.
     */
    override fun toString(): String {
        return "LibraryFilterDataSourceParams(" +
                "showBookmarks=$showBookmarks, " +
                "showDownloads=$showDownloads, " +
                "searchQuery=$searchQuery, " +
                "filteredTags=$filteredTags, " +
                "duration=$duration, " +
                "filterType=$filterType" +
                ")"
    }
}
