package life.ongo.android.app.fragments.onboarding;

import android.content.DialogInterface;

/**
 * Click handler with an empty body; a button using it gets only the dialog's own handling.
 */
public final class OnboardingDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
