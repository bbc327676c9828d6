/*
 * Each sync mode lists the OGSyncType values it covers, and its toString returns a fixed label.
 */
package life.ongo.android.app.models.api.sync

enum class OGSyncMode(val types: List<OGSyncType>) {
    /**
     * Full lists all seven types the mapping functions handle, Minimal lists only User, and
     * ActivityLogs lists only ActivityLog.
     */
    Full(listOf(OGSyncType.User, OGSyncType.TrackEnrollment, OGSyncType.TrackVariableInstance, OGSyncType.TrackSessionComplete, OGSyncType.TrackComplete, OGSyncType.DataWorkoutRun, OGSyncType.ActivityLog)) {
        override fun toString(): String {
            return "sync-mode-full"
        }
    },
    Minimal(listOf(OGSyncType.User)) {
        override fun toString(): String {
            return "sync-mode-minimal"
        }
    },
    ActivityLogs(listOf(OGSyncType.ActivityLog)) {
        override fun toString(): String {
            return "sync-mode-activity-logs"
        }
    };
}
