/*
 * Binds the location-permission dialog, whose texts switch on one Boolean variable. setLoading, or
 * setVariable with id 31, stores the value in the inherited loadingState, sets dirty bit 0 and
 * schedules a rebind, while invalidateAll sets bit 1 instead. executeBindings takes and clears the
 * flags under the lock. When either bit was set, it picks a message and a button label from string
 * resources and writes them to the title view and the secondary button through TextBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class PermissionLocationDialogBinding extends ActionDialogBinding {
    /**
     * Only slots 3 and 4 come from view ids; slots 1 and 2 are not listed, so mapBindings fills
     * them from the views' binding tags instead.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.dialogPermissionLocationImage, 3);
        viewIdIndexes.put(R.id.dialogPermissionLocationButtonCancel, 4);
    }

    public PermissionLocationDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0, two tag-found views at 1 and 2, and the two id-mapped views
        // at 3 and 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdIndexes));
    }

    private PermissionLocationDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[4], (AppCompatButton) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        // Clears the tags of the two views that executeBindings writes text to.
        this.secondaryButton.setTag((Object) null);
        this.titleView.setTag((Object) null);
        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLoading(Boolean Loading) {
        // Stored first, so the rebind scheduled below reads the new value.
        this.loadingState = Loading;
        synchronized (this) {
            // OR keeps bit 1 set if a full invalidation is still pending.
            this.dirtyFlags |= 1;
        }
        // Tells property-change listeners that variable id 31 changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind and is separate from bit 0, which setLoading uses; either
            // bit makes executeBindings rewrite both texts.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        int buttonAllowId;
        long updatedFlags;
        int messageId;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setLoading call during the rest of this
            // method sets bit 0 again and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = this.loadingState;
        String buttonText = null;
        String text = null;
        // Rebind when the variable changed (bit 0) or everything was invalidated (bit 1)
        if ((3 & dirtyFlags) != 0) {
            // Example: after construction the flags are 2, 3 & 2 is nonzero, and with loadingState
            // still null this unboxes to false, so the title gets
            // dialog_permission_location_message_2 and the button gets
            // dialog_permission_location_button_allow; after setLoading(true) they become
            // message_1 and button_setting.
            boolean isLoading = ViewDataBinding.safeUnbox(bool);
            if ((dirtyFlags & 3) != 0) {
                if (isLoading) {
                    updatedFlags = dirtyFlags | 8 | 32;
                } else {
                    updatedFlags = dirtyFlags | 4 | 16;
                }
                dirtyFlags = updatedFlags;
            }
            if (isLoading) {
                messageId = R.string.dialog_permission_location_message_1;
            } else {
                messageId = R.string.dialog_permission_location_message_2;
            }
            text = this.titleView.getResources().getString(messageId);
            if (isLoading) {
                buttonAllowId = R.string.dialog_permission_location_button_setting;
            } else {
                buttonAllowId = R.string.dialog_permission_location_button_allow;
            }
            buttonText = this.secondaryButton.getResources().getString(buttonAllowId);
        }
        // Views are written only when a bit was set; otherwise both texts are still null at this
        // point.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.secondaryButton, buttonText);
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted, and a value that is not a Boolean would fail the cast; any other
        // id returns false, telling the caller that the variable does not belong to this layout.
        if (31 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
