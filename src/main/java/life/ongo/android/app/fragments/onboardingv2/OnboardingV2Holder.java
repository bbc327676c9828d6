package life.ongo.android.app.fragments.onboardingv2;

/**
 * Holds only an empty Companion, created once when the class initializes.
 */
public final class OnboardingV2Holder {

    public static final class OnboardingV2HolderCompanion {
    }

    public static final OnboardingV2HolderCompanion Companion = new OnboardingV2HolderCompanion();
}
