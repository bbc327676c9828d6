/*
 * Binds a title and a subtitle string to two text views whose fields and variables are declared in
 * FragmentSessionQuoteElementBinding. setTitle and setSubtitle store the value, set bit 0x1 or 0x2
 * and queue a rebind; invalidateAll sets 0x4. executeBindings copies and clears the bits, then
 * rewrites each text view only when its own bit or 0x4 is set.
 */
package app.databinding;

import android.view.View;

public final class TitleSubtitleBindingImpl extends FragmentSessionQuoteElementBinding {

  public TitleSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No id table is given, so all three slots are filled from the views' tags; slot 0 is the
    // ScrollView root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private TitleSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((android.widget.ScrollView) bindings[0]).setTag(null);
    // These views were found by tag, so the tags are cleared once captured.
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // The mDirtyFlags initializer has already run, so this replaces its all-ones value with 0x4
    // and queues the first pass.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x4 is in both masks, so both text views are rewritten.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 4 sets the subtitle, 49 the title; any other id returns false. A non-String value throws
    // ClassCastException.
    if (4 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (49 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setSubtitle(java.lang.String Subtitle) {
    // The value is stored before the bit is set, so the queued rebind reads it. Bits: 0x2
    // subtitle, 0x1 title.
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one lock keeps a setter called mid-pass from losing its
    // update.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    java.lang.String subtitle = this.subtitle;

    // Example: setTitle("Hi") leaves only 0x1; 0x1 & 0x6 is 0, so the subtitle view is skipped,
    // and 0x1 & 0x5 is non-zero, so the title view gets "Hi".
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
  }

  /**
   * All ones until the constructor's invalidateAll; afterwards non-zero means a pass is pending.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
