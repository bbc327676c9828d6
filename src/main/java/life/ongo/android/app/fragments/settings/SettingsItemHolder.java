package life.ongo.android.app.fragments.settings;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class SettingsItemHolder {

    public static final class SettingsItemCompanion {
    }

    public static final SettingsItemCompanion Companion = new SettingsItemCompanion();
}
