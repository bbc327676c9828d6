package life.ongo.android.app.fragments.run_tracker;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class RunTrackerCompanionHolder {

    public static final class RunTrackerCompanion {
    }

    public static final RunTrackerCompanion Companion = new RunTrackerCompanion();
}
