/*
 * Binds a row with an avatar image and two text views to two strings, which are written through
 * TextBindingAdapter.bindText. setTitle stores its value in the subtitle field and sets bit 0x2,
 * which routes it to subtitleView. setSubtitle stores its value in the title field and sets bit
 * 0x1, which routes it to nameView. invalidateAll sets 0x4, which both masks in executeBindings
 * include, so the first pass after construction writes both views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunitySearchResultBindingImpl extends AvatarHeaderBinding  {

    /**
     * Only the avatar is found by id, in slot 3; slots 0 to 2 are located by tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.community_search_result_avatar, 3);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

    public CommunitySearchResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Four slots: the root layout, the two text views and the avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CommunitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        // Kept in the subtitle field; together with bit 0x2 it ends up in subtitleView.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        // Kept in the title field; together with bit 0x1 it ends up in nameView.
        this.title = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title field, read into a local named subtitle, goes to nameView under mask 0x5. The
        // subtitle field, read as title, goes to subtitleView under mask 0x6. Example:
        // setSubtitle("Runners") sets 0x1, so the next pass writes "Runners" to nameView only.
        java.lang.String subtitle = this.title;
        java.lang.String title = this.subtitle;

        if ((dirtyFlags & 0x5L) != 0) {
            adapters.TextBindingAdapter.bindText(this.nameView, subtitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.TextBindingAdapter.bindText(this.subtitleView, title);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                        return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, so both text views are rewritten.
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the strings can arrive only through the typed setters.
        return false;
    }
}
