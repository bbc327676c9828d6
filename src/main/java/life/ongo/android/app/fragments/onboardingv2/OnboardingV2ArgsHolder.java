package life.ongo.android.app.fragments.onboardingv2;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingV2ArgsHolder {

    public static final class OnboardingV2ArgsCompanion {
    }

    public static final OnboardingV2ArgsCompanion Companion = new OnboardingV2ArgsCompanion();
}
