/*
 * Binds six nullable strings to six text views of a profile header using dirty bits. Each typed
 * setter stores its value, sets its own bit, notifies listeners and requests a rebind.
 * executeBindings later reads and writes only the fields whose bit, or the invalidate-all bit
 * 0x40, is set. The lock guards mDirtyFlags only; the string fields are assigned outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProfileHeaderBinding extends TextFieldsBinding  {

    /**
     * Only the header container (slot 7) and the avatar (slot 8) are found by ID. Slots 1 to 6
     * hold the text views and slot 0 the outer LinearLayout, none of which appear in this map.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(app.ongo.client.android.R.id.profileHeaderContainer, 7);
        sViewIdMap.put(app.ongo.client.android.R.id.profileAvatarImageView, 8);
    }


    public ProfileHeaderBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots cover indexes 0 to 8, the highest being the avatar passed first to the super
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIdMap));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags of the six text views after mapping, as is done for the outer
        // LinearLayout below.
        this.actionView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.headerView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 7 is cast but not stored, so the container is reachable only through the view tree.
        LinearLayout mboundView7 = (LinearLayout) bindings[7];
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        // Replaces the all-ones initial value with the invalidate-all bit alone, so the first executeBindings()
        // pass writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit included in every field mask in executeBindings, so one rebind
                // after this refreshes all six text views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        // Each setter follows the same order: store the value, OR its bit under the lock, notify,
        // then requestRebind. The view changes on the later rebind, not inside this call, and two
        // calls before that rebind leave only the second value to be written.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Each setter owns a distinct bit (title 0x1, subtitle 0x2, footer 0x4, caption 0x8,
            // actionLabel 0x10, header 0x20), so ORing never clears another pending field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public final void setHeader(@androidx.annotation.Nullable java.lang.String Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public final void setFooter(@androidx.annotation.Nullable java.lang.String Footer) {
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public final void setCaption(@androidx.annotation.Nullable java.lang.String Caption) {
        this.caption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public final void setActionLabel(@androidx.annotation.Nullable java.lang.String ActionLabel) {
        this.actionLabel = ActionLabel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // A field whose bit is clear stays null here and is never read, and its view is not
        // touched in this pass.
        java.lang.String title = null;
        java.lang.String header = null;
        java.lang.String footer = null;
        java.lang.String actionLabel = null;
        java.lang.String caption = null;
        java.lang.String subtitle = null;

        // Each mask pairs one field bit with 0x40. Example: after only setTitle, dirtyFlags is
        // 0x1. Then 0x1 & 0x41 is nonzero, so title is read and written, while 0x1 & 0x60 is zero,
        // so header is skipped. After invalidateAll, 0x40 matches all six masks.
        long dirtyFlagsForTitle = dirtyFlags & 0x41L;
        long dirtyFlagsForHeader = dirtyFlags & 0x60L;
        long dirtyFlagsForSubtitle = dirtyFlags & 0x42L;
        long dirtyFlagsForFooter = dirtyFlags & 0x44L;
        long dirtyFlagsForActionLabel = dirtyFlags & 0x50L;
        long dirtyFlagsForCaption = dirtyFlags & 0x48L;

        // Read from data
            if (dirtyFlagsForTitle != 0) {
                title = this.title;
            }
            if (dirtyFlagsForHeader != 0) {
                header = this.header;
            }
            if (dirtyFlagsForFooter != 0) {
                footer = this.footer;
            }
            if (dirtyFlagsForActionLabel != 0) {
                actionLabel = this.actionLabel;
            }
            if (dirtyFlagsForCaption != 0) {
                caption = this.caption;
            }
            if (dirtyFlagsForSubtitle != 0) {
                subtitle = this.subtitle;
            }
            // Writes happen only for dirty fields, each through TextBindingAdapter.setText with
            // the value read above. A null string is handed to the adapter unchanged.
            if (dirtyFlagsForTitle != 0) {
                TextBindingAdapter.setText(this.actionView, title);
            }
            if (dirtyFlagsForSubtitle != 0) {
                TextBindingAdapter.setText(this.captionView, subtitle);
            }
            if (dirtyFlagsForHeader != 0) {
                TextBindingAdapter.setText(this.footerView, header);
            }
            if (dirtyFlagsForFooter != 0) {
                TextBindingAdapter.setText(this.headerView, footer);
            }
            if (dirtyFlagsForCaption != 0) {
                TextBindingAdapter.setText(this.subtitleView, caption);
            }
            if (dirtyFlagsForActionLabel != 0) {
                TextBindingAdapter.setText(this.titleView, actionLabel);
            }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    // dirty flags: 0x1 title, 0x2 subtitle, 0x4 footer, 0x8 caption, 0x10 actionLabel, 0x20 header, 0x40 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
