/*
 * Callbacks from a community view: show a text message, report the chosen option, and dismiss.
 */
package life.ongo.android.app.fragments.community;

import life.ongo.android.app.adapters.community.CommunityViewHolderListener;

public interface CommunityViewListener {
    void showMessage(final String text);

    void onOptionSelected(final CommunityViewHolderListener.Option id);

    void dismiss();
}
