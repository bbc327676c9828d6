package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

/**
 * This binding has no variables. dirtyFlags uses only bit 1 from f(), and a() clears it without
 * touching any view.
 */
public final class SessionSummaryBinding extends SessionSummaryBaseBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.ViewIds.sessionSummaryRecyclerView, 1);
        viewIdIndexes.put(R.ViewIds.sessionSummaryLoadingIndicator, 2);
        viewIdIndexes.put(R.ViewIds.sessionSummaryDoneButton, 3);
        viewIdIndexes.put(R.ViewIds.sessionSummaryOfflineContainer, 4);
        viewIdIndexes.put(R.ViewIds.sessionSummaryReloadButton, 5);
    }

    public SessionSummaryBinding(e_2 bindingComponent, View view) {
        // 6 counts the root slot 0 plus the mapped slots 1 to 5.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 6, null, viewIdIndexes));
    }

    private SessionSummaryBinding(e_2 bindingComponent, View view, Object[] bindings) {
        // The base class takes the root first and the component last. Slots 4, 2, 3, 5, 1 match
        // offlineContainer, loadingIndicator, doneButton, reloadButton and recyclerView.
        super(view, (LinearLayout) bindings[4], (ProgressBar) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[5], (RecyclerView) bindings[1], bindingComponent);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.ViewIds.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        s();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
