package life.ongo.android.app.fragments.onboardingv2;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingV2ConstantsHolder {

    public static final class OnboardingV2ConstantsCompanion {
    }

    public static final OnboardingV2ConstantsCompanion Companion = new OnboardingV2ConstantsCompanion();
}
