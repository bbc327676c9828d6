/*
 * Base for bindings that show a community's name and subtitle; it keeps the two text views and the
 * bound community, which concrete subclasses store through setCommunity.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.models.api.community.OGCommunity;

public abstract class CommunityBaseBinding extends ViewDataBinding {
    protected OGCommunity community;
    public final AppCompatTextView nameLabel;
    public final AppCompatTextView subtitleLabel;

    public abstract void setCommunity(OGCommunity community);
    /**
     * Returns whatever setCommunity last stored, or null before the first call.
     */
    public OGCommunity getCommunity() { return community; }

    public CommunityBaseBinding(Object _bindingComponent, View _root, AppCompatTextView nameLabel,
                                AppCompatTextView subtitleLabel) {
        super(_bindingComponent, _root, 0);
        this.nameLabel = nameLabel;
        this.subtitleLabel = subtitleLabel;
    }
}
