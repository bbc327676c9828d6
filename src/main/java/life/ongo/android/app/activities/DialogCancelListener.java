/*
 * Dialog button listener that cancels its dialog, whichever button index is passed in.
 */
package life.ongo.android.app.activities;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        dialog.cancel();
    }
}
