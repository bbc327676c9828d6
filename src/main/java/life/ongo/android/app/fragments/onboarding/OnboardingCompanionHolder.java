package life.ongo.android.app.fragments.onboarding;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingCompanionHolder {

    public static final class OnboardingCompanion {
    }

    public static final OnboardingCompanion Companion = new OnboardingCompanion();
}
