package life.ongo.android.app.fragments.onboarding;

import android.view.View;

import androidx.compose.animation.x;

import kotlinx.coroutines.l0_2;

/**
 * The fragment and email are fixed at construction, so every click resubmits with the address
 * captured then.
 */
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
        // read only for its class-initialization side effect
        int stable = OnboardingForgotPasswordFragment.$stable;
        OnboardingForgotPasswordFragment onboardingForgotPasswordFragment = this.fragment;
        // getClass() is called only to throw NullPointerException early if the fragment field is
        // null.
        onboardingForgotPasswordFragment.getClass();
        // onClick returns right after this call and does not wait for the resubmit to finish.
        kotlinx.coroutines.f.b(x.H(onboardingForgotPasswordFragment), l0_2.b, null, new OnboardingForgotPasswordFragment$resubmit$1(onboardingForgotPasswordFragment, email, null), 2);
    }
}
