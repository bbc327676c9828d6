package life.ongo.android.app.fragments.settings;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class SettingsCompanionHolder {

    public static final class SettingsCompanion {
    }

    public static final SettingsCompanion Companion = new SettingsCompanion();
}
