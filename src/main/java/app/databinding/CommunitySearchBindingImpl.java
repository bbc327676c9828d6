/*
 * Connects the search layout to the data binding base class: a static table tells mapBindings
 * which view id goes into which array slot, and the constructor casts those slots into the typed
 * fields and tags the root with this binding. There are no variables to bind, so the dirty-flag
 * cycle only goes from pending to cleared: invalidateAll sets bit 0x1 and queues a rebind, and
 * executeBindings just resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class CommunitySearchBindingImpl extends CommunitySearchBinding {
  /**
   * Values are slot numbers in the array mapBindings fills; slot 0 holds the root, so the highest
   * slot, 10, is why the constructor asks for 11 slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchBarContainer, 1);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchIcon, 2);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchEditText, 3);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchCloseButton, 4);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchToolbarQuestionsToggle, 5);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchToolbarPostsToggle, 6);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchToolbarSort, 7);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchResultCount, 8);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchSwipeRefresh, 9);
    viewIdMap.put(app.ongo.client.android.R.id.communitySearchRecyclerView, 10);
  }

  public CommunitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }
  private CommunitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the real view type at that slot, or construction fails with a
    // ClassCastException; for example slot 4 becomes closeButton and slot 10 the results list.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
        , (android.widget.ToggleButton) bindings[6]
        , (android.widget.ToggleButton) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Storing this binding under the dataBinding tag lets the library look the binding up again
    // from the root view.
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // This runs after the field initializer of mDirtyFlags, so the all-ones start value is
    // replaced by 0x1 and one rebind is queued.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    boolean variableSet = false;
    // No variable id is accepted: every call returns false and changes nothing.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Any non-zero value makes hasPendingBindings report true; only executeBindings sets it back to
   * 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
