/*
 * Binds a profile post card where the single userName variable drives a quote row. The row is
 * shown and its text set when the name is non-null, and hidden otherwise. setUserName stores the
 * value, sets bit 0x2 and requests a rebind, and invalidateAll sets 0x4. executeBindings clears
 * the flags under the lock and acts when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public final class ProfilePostCardBinding extends ProfileCardBaseBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Maps each id to its slot in the ten-element array from mapViews. Slots 1 and 2, the quote
    // row and its text, come from tagged views. Slot 0 becomes the inherited cardLayout, whose tag
    // is cleared below.
    viewIndexMap.put(app.ongo.client.android.R.id.profileDataWorkoutTimestamp, 3);
    viewIndexMap.put(app.ongo.client.android.R.id.profilePostCardContainer, 4);
    viewIndexMap.put(app.ongo.client.android.R.id.profilePostTitle, 5);
    viewIndexMap.put(app.ongo.client.android.R.id.profilePostAvatarView, 6);
    viewIndexMap.put(app.ongo.client.android.R.id.profileQuoteTextView, 7);
    viewIndexMap.put(app.ongo.client.android.R.id.profilePostResourcePreview, 8);
    viewIndexMap.put(app.ongo.client.android.R.id.profileResponseAvatarView, 9);
  }

  public final TextView quoteText;

  public final LinearLayout quoteLayout;

  public ProfilePostCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private ProfilePostCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] objects) {
    super(bindingComponent, root, (ImageView) objects[6], (LinearLayout) objects[4],
        (ConstraintLayout) objects[0], (ImageView) objects[8], (TextView) objects[5],
        (TextView) objects[7], (ImageView) objects[9]);
    // Type check only; the workout timestamp view is not kept.
    FrameLayout workoutTimestampLayout = (FrameLayout) objects[3];
    this.quoteLayout = (LinearLayout) objects[1];
    this.quoteLayout.setTag(null);
    this.quoteText = (TextView) objects[2];
    this.quoteText.setTag(null);
    this.cardLayout.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // Replaces the all-set initial flags with 0x4, so the first pass runs and, with userName still
    // null, hides the quote row.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String userName = this.userName;
    int quoteLayoutVisibility = 0;
    boolean userNameNotNull = false;

    if ((dirtyFlags & 0x6L) != 0) {
      // Example: setUserName with any non-null string sets 0x2, which matches 0x6, so the row
      // becomes VISIBLE showing that text; setUserName(null) makes it GONE.
      userNameNotNull = (userName) != null;
      if ((dirtyFlags & 0x6L) != 0) {
        if (userNameNotNull) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      quoteLayoutVisibility = userNameNotNull ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.quoteLayout.setVisibility(quoteLayoutVisibility);
      // Text and visibility change together, so a null name also passes null to TextBindingAdapter
      // for the hidden row.
      TextBindingAdapter.setText(this.quoteText, userName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setUserName(String UserName) {
    this.userName = UserName;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    // 51 is the id under which the change is announced to property observers.
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void setSubtitle(String Subtitle) {
  }

  private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
    // 10 is the array size, slots 0 to 9.
    return ViewDataBinding.mapBindings(
      bindingComponent, root, 10, null, viewIndexMap);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
