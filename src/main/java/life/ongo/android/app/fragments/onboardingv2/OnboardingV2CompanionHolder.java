package life.ongo.android.app.fragments.onboardingv2;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingV2CompanionHolder {

    public static final class OnboardingV2Companion {
    }

    public static final OnboardingV2Companion Companion = new OnboardingV2Companion();
}
