/*
 * Each pathName is the subdirectory joined onto the app files directory.
 */
package life.ongo.android.app.utils.file

enum class OGFolder(val pathName: String) {
    RUN_TRACKER(pathName = "run_tracker"),
    PREMIUM(pathName = "premium"),
    SESSION_DOWNLOADS(pathName = "session_downloads"),
    SUPPORT_ATTACHMENTS(pathName = "support_attachments")
}
