/*
 * Binds a ViewSwitcher layout that holds program carousel views and greeting views. mapBindings
 * fills twelve slots, and nine are passed to the parent as typed views, while the inner container
 * and two curved views are cast but kept only in locals. There are no variables, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import life.ongo.android.app.view.OGCurvedView;

public final class HomeCarouselBindingImpl extends ViewSwitcherBinding {

    /**
     * All bits are set at construction; invalidateAll replaces them with 1 and executeBindings
     * with 0.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 1 to 5 hold the carousel views and slots 6 to 11 the greeting views; slot 0, the
        // ViewSwitcher root, is not listed here.
        viewIdToIndex.put(R.id.homeProgramCarouselTitle, 1);
        viewIdToIndex.put(R.id.homeProgramCarouselSubtitle, 2);
        viewIdToIndex.put(R.id.homeProgramCarouselProgressBar, 3);
        viewIdToIndex.put(R.id.homeProgramCarouselCurvedView, 4);
        viewIdToIndex.put(R.id.homeProgramCarouselRecyclerView, 5);
        viewIdToIndex.put(R.id.homeGreetingContainer, 6);
        viewIdToIndex.put(R.id.homeGreetingBackgroundImage, 7);
        viewIdToIndex.put(R.id.homeGreetingTitle, 8);
        viewIdToIndex.put(R.id.homeGreetingSubtitle, 9);
        viewIdToIndex.put(R.id.btnStartHere, 10);
        viewIdToIndex.put(R.id.homeGreetingCurvedView, 11);
    }

    public HomeCarouselBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private HomeCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken out of slot order to fit the parent signature, e.g. slot 10
        // (btnStartHere) first and slot 1 (the carousel title) last; these casts fail at runtime
        // if the layout's view types change.
        super(bindingComponent, root, (AppCompatButton) bindings[10], (ViewSwitcher) bindings[0],
                (ImageView) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (ProgressBar) bindings[3],
                (RecyclerView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        // These three views are cast but not exposed as fields, so they are reachable only through
        // the view tree; the casts still throw ClassCastException if the layout uses another view
        // type.
        ConstraintLayout container = (ConstraintLayout) bindings[6];
        OGCurvedView curved = (OGCurvedView) bindings[11];
        OGCurvedView curved2 = (OGCurvedView) bindings[4];
        // Clears the root ViewSwitcher's binding tag after mapping.
        contentSwitcher.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        // Returns false for every field because nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported unhandled and the value is dropped.
        return false;
    }
}
