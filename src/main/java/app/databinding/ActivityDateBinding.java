package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import app.ongo.client.android.R;

/**
 * Binds only dateLabel, from slot 1. There are no variables, so dirtyFlags uses only bit 1.
 */
public final class ActivityDateBinding extends ActivityDateBaseBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.ViewIds.activityDateLabel, 1);
    }

    public ActivityDateBinding(e_2 bindingComponent, View view) {
        // 2 is the root slot 0 plus dateLabel's slot 1.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 2, null, viewIdIndexes));
    }

    private ActivityDateBinding(e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under R.ViewIds.dataBinding. This must happen before f()
        // so the view already carries it.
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

    /**
     * Returns false for every field id, since this binding observes no fields.
     */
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
