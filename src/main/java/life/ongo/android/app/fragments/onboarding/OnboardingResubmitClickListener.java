package life.ongo.android.app.fragments.onboarding;

import android.view.View;

public final class OnboardingResubmitClickListener implements View.OnClickListener {
    public final OnboardingForgotPasswordFragment fragment;
    public final String email;

    public OnboardingResubmitClickListener(OnboardingForgotPasswordFragment onboardingForgotPasswordFragment, String email) {
        this.fragment = onboardingForgotPasswordFragment;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        String email = this.email;
        OnboardingForgotPasswordFragment onboardingForgotPasswordFragment = this.fragment;
        // Calling getClass() throws NullPointerException here if the fragment field is null, so a
        // missing fragment fails before resubmit is reached.
        onboardingForgotPasswordFragment.getClass();
        onboardingForgotPasswordFragment.resubmit(email);
    }
}
