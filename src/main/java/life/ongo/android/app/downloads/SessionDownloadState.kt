package life.ongo.android.app.downloads

/**
 * State of a stored session download. The id is what the SessionDownload table keeps in its
 * state column.
 */
enum class SessionDownloadState(val id: Int) {
    UNKNOWN(0),
    QUEUED(1),
    DOWNLOADING(2),
    COMPLETE(3),
    FAILED(4),
    EXPIRED(5);

    companion object {
        /**
         * An id that no state has gives UNKNOWN.
         */
        fun fromId(id: Int): SessionDownloadState = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
