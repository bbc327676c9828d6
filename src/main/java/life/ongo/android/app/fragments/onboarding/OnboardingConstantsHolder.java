package life.ongo.android.app.fragments.onboarding;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingConstantsHolder {

    public static final class OnboardingConstantsCompanion {
    }

    public static final OnboardingConstantsCompanion Companion = new OnboardingConstantsCompanion();
}
