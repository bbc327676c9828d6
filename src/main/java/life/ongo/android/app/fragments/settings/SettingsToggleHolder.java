package life.ongo.android.app.fragments.settings;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class SettingsToggleHolder {

    public static final class SettingsToggleCompanion {
    }

    public static final SettingsToggleCompanion Companion = new SettingsToggleCompanion();
}
