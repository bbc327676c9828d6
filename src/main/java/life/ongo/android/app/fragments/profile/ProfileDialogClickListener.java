package life.ongo.android.app.fragments.profile;

import android.content.DialogInterface;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reading this field only triggers ProfileFragment class initialization; the value is
        // unused and the click does nothing else.
        ProfileFragment.Companion companion = ProfileFragment.Companion;
    }
}
