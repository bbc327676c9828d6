/*
 * Maps the views of a subscription cancellation survey screen and hands them to its parent's
 * constructor. These are a step indicator, title, subtitle, warning, answer list, text field,
 * steps row, instructions and two buttons. With no variables, executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public final class SubscriptionCancellationSurveyBinding extends AccountSetupBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Each id gets a slot from 1 to 10 in the eleven-element array from mapViews; slot 0 holds the
    // ConstraintLayout cast below.
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyStepIndicator, 1);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyTitle, 2);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveySubtitle, 3);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyWarning, 4);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyRecyclerView, 5);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyEditText, 6);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyStepsContainer, 7);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyInstructions, 8);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyCTA, 9);
    viewIndexMap.put(app.ongo.client.android.R.id.subscriptionCancellationSurveyDontCancel, 10);
  }

  public SubscriptionCancellationSurveyBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private SubscriptionCancellationSurveyBinding(DataBindingComponent bindingComponent,
      View root, Object[] objects) {
    // Argument order differs from slot order. The CTA button (slot 9) and DontCancel button (slot
    // 10) come first, and the step indicator (slot 1) sits in the middle. Any change to the parent
    // signature must be matched here slot by slot.
    super(bindingComponent, root, (MaterialButton) objects[9], (MaterialButton) objects[10],
        (AppCompatEditText) objects[6], (AppCompatTextView) objects[8], (RecyclerView) objects[5],
        (AccountSetupProgressIndicator) objects[1], (LinearLayoutCompat) objects[7],
        (TextView) objects[3], (TextView) objects[2], (AppCompatTextView) objects[4]);
    ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
    constraintLayout.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // Sets bit 0x1, so the binding reports pending work until the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No views depend on variables, so the pass only clears the flags under the lock.
        dirtyFlags = 0;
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(
      bindingComponent, root, 11, null, viewIndexMap);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
