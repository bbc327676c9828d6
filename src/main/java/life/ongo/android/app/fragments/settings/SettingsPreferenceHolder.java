package life.ongo.android.app.fragments.settings;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class SettingsPreferenceHolder {

    public static final class SettingsPreferenceCompanion {
    }

    public static final SettingsPreferenceCompanion Companion = new SettingsPreferenceCompanion();
}
