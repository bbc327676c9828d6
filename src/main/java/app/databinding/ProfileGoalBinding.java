package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ProfileGoalBinding extends TextInputBinding {

  /**
   * Maps layout ids to slots in the view array. The root and the title take slots 0 and 1.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ProfileGoalBinding(e_2 bindingComponent, View root) {
    // Uses four slots: 0 is the root layout, 1 the title, 2 the icon and 3 the edit button.
    this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 4, null, VIEW_IDS));
  }

  static {
    VIEW_IDS.put(R.id.profileGoalIcon, 2);
    VIEW_IDS.put(R.id.profileGoalEditButton, 3);
  }

  /**
   * Starts with every bit dirty until f() sets it to 2.
   */
  public long dirtyFlags = -1L;

  private ProfileGoalBinding(e_2 bindingComponent, View root, Object[] viewIds) {
    // Only slot 3 (edit button) and slot 1 (title) are passed to super. The icon in slot 2 is not
    // kept.
    super(bindingComponent, root, (ImageButton) viewIds[3], (TextView) viewIds[1]);
    ((LinearLayoutCompat) viewIds[0]).setTag(null);
    titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    f();
  }

  @Override
  public void a() {
    long flags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, and binding happens outside it.
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    String localValue = value;
    // Bit 1 means the value changed and bit 2 means a full rebind. After f(), flags is 2, and 2 &
    // 3 is nonzero, so the text is set.
    if ((flags & 3L) != 0L) {
      TextBindingAdapter.setText(titleView, localValue);
    }
  }

  @Override
  public boolean e() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void f() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    s();
  }

  @Override
  public boolean j(int localId, int fieldId, Object localFieldObject) {
    return false;
  }

  @Override
  public void setQuery(String value) {
    this.value = value;
    synchronized (this) {
      // Only the value bit is marked, and it is merged with any pending bits.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(21);
    s();
  }

}
