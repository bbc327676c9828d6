/*
 * Binds a nullable prompt string to the prompt TextView. setPrompt stores the value, sets bit 0x1,
 * notifies and requests a rebind, and executeBindings writes the text when bit 0x1 or the
 * invalidate-all bit 0x2 is set. The static inflate builds this binding from the yes/no element
 * layout with the default component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SessionYesNoBinding extends SessionYesNoBase  {

  /**
   * Slots 2 to 4 come from these IDs. Slot 1, the prompt TextView, and slot 0, the root
   * ConstraintLayout, are not in this map.
   */
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(app.ongo.client.android.R.id.sessionYesNoElementContainer, 2);
    sViewIdMap.put(app.ongo.client.android.R.id.sessionYesNoElementYesButton, 3);
    sViewIdMap.put(app.ongo.client.android.R.id.sessionYesNoElementNoButton, 4);
  }

  public SessionYesNoBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
  }

  private SessionYesNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is no button, prompt, yes button, so slots go in as 4, 1, 3; swapping 3 and 4
    // would exchange the two button fields without any error.
    super(bindingComponent, root

        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (TextView) bindings[1]

        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
    );

    this.promptTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 is cast to a LinearLayout but not stored, so a different view type at that ID
        // fails here.
        LinearLayout mboundView2 = (LinearLayout) bindings[2];
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2, discarding the all-ones initial value. executeBindings() still rewrites the
                // prompt because its mask is 0x3.
                mDirtyFlags = 0x2L;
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
    public final void setPrompt(@androidx.annotation.Nullable java.lang.String Prompt) {
        // The view does not change in this call; the text is written on the rebind requested
        // below.
        this.prompt = Prompt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read unconditionally, but written to the view only when the 0x3 mask matches.
        java.lang.String prompt = this.prompt;

        if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.promptTextView, prompt);
            }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    // dirty flags: 0x1 prompt, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates fragment_session_yesno_element and binds it.
     */
    public static SessionYesNoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result of inflateInternal is returned as this class, so the layout must
        // produce a SessionYesNoBinding or the cast fails.
        return ViewDataBinding.inflateInternal(inflater,
                app.ongo.client.android.R.layout.fragment_session_yesno_element, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
