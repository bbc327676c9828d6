/*
 * Kind of run the tracker handles: none, treadmill or running.
 */
package life.ongo.android.app.managers

enum class RunTrackerRunType {
    None, Treadmill, Running
}
