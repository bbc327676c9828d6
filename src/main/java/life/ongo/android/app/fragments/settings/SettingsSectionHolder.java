package life.ongo.android.app.fragments.settings;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class SettingsSectionHolder {

    public static final class SettingsSectionCompanion {
    }

    public static final SettingsSectionCompanion Companion = new SettingsSectionCompanion();
}
