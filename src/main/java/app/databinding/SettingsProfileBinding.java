/*
 * Binds a profile settings screen with no bound expressions. The constructor maps 7 slots, passes
 * slots 1 to 6 to ProfileEditBinding and registers the binding on the root, and executeBindings
 * only clears the dirty flags. invalidateAll sets bit 0x1 and schedules a pass, so
 * hasPendingBindings is true only from that call to the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.telvora.android.ui.input.OGInput;

import app.ongo.client.android.R;

public final class SettingsProfileBinding extends ProfileEditBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(app.ongo.client.android.R.id.settingsProfilePhoto, 1);
        sViewIds.put(app.ongo.client.android.R.id.settingsProfilePhotoAction, 2);
        sViewIds.put(app.ongo.client.android.R.id.settingsProfileEmail, 3);
        sViewIds.put(app.ongo.client.android.R.id.settingsProfileFirstName, 4);
        sViewIds.put(app.ongo.client.android.R.id.settingsProfileLastName, 5);
        sViewIds.put(app.ongo.client.android.R.id.settingsProfileProgressBar, 6);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public SettingsProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one more than the highest slot, 6; slot 0 is the root LinearLayoutCompat.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SettingsProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three OGInput slots 3, 4 and 5 come first, matching the superclass parameter order
        // rather than slot order.
        super(bindingComponent, root
, (OGInput) bindings[3], (OGInput) bindings[4], (OGInput) bindings[5], (ImageView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[6]

    );
        ((LinearLayoutCompat) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }
}
