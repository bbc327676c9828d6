/*
 * Kinds of run goal, whose names are parceled and matched case-insensitively.
 */
package life.ongo.android.app.models.local.run_tracker

enum class RunTrackerGoalType {
	None,
	Distance,
	Duration
}
