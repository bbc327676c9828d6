/*
 * States a run tracker can be in, from idle through complete.
 */
package life.ongo.android.app.managers

enum class RunTrackerState {
    Idle, Running, Paused, AutoPaused, Complete
}
