/*
 * Callbacks from a profile item: one for an edited user name, and one for a request to sync an
 * object with a given sync type.
 */
package life.ongo.android.app.adapters.profile.holder;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.sync.OGSyncType;

public interface ProfileItemListener {
    void onUserNameChanged(final String text);

    void onSyncRequested(final OGObject object, final OGSyncType syncType);
}
