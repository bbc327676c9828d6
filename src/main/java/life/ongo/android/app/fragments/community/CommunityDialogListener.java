/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package life.ongo.android.app.fragments.community;

import android.content.DialogInterface;

public final class CommunityDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // nothing to do on click
    }
}
