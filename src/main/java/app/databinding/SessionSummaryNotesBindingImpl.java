/*
 * Binds a session summary notes section whose LinearLayout root holds an edit text, a character
 * count label and a save button, passed to the edit-text base class. The constructor maps the
 * views, clears the root tag, registers this binding on the root and schedules a pass. Passes only
 * reset the dirty flag, because no variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ongo.client.android.R;

public final class SessionSummaryNotesBindingImpl extends EditTextBindingBase {

    public static final SparseIntArray viewIdToIndex;
    static {
        // The edit text, counter and save button take slots 1, 2 and 3 and the root takes slot 0,
        // which gives the array size of 4.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sessionSummaryNotesEditText, 1);
        viewIdToIndex.put(R.id.sessionSummaryNotesCharCountIndicator, 2);
        viewIdToIndex.put(R.id.sessionSummaryNotesSaveButton, 3);
    }

    /**
     * Starts with all bits set so a pass is reported pending before invalidateAll replaces the
     * value with 0x1.
     */
    public long dirtyFlags = -1L;

    public SessionSummaryNotesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdToIndex));
    }

    private SessionSummaryNotesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives the counter from slot 2 first, then the edit text from slot 1
        // and the button from slot 3. Each cast must match the view type in the layout.
        super(bindingComponent, view, (TextView) bindings[2], (AppCompatEditText) bindings[1],
                (MaterialButton) bindings[3]);
        final LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Requests the first pass once the root is tagged with this binding.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so marking clean is all a pass does.
            dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects any variable id because none are declared.
        return false;
    }
}
