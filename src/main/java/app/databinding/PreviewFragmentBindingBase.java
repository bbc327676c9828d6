/*
 * Base for the preview tracks screen binding, holding the search close button, search field,
 * swipe-refresh wrapper, back button and track list as public final fields set once in the
 * constructor. Its static inflate builds the fragment_preview_tracks layout with no parent and the
 * default binding component, and returns the binding created for that layout. A static constant,
 * DEFAULT_VALUE, is set to 0 in a static initializer.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import app.ongo.client.android.R;

public abstract class PreviewFragmentBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final android.widget.ImageView searchCloseButton;
    @NonNull
    public final android.widget.EditText searchEditText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton trackGoBackButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView trackRecyclerView;

    static {
        // A static final field must be assigned exactly once, and this block is that one place.
        DEFAULT_VALUE = 0;
    }

    public PreviewFragmentBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.ImageView searchCloseButton
        , android.widget.EditText searchEditText
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.AppCompatButton trackGoBackButton
        , androidx.recyclerview.widget.RecyclerView trackRecyclerView
    ) {
        super(bindingComponent, root, 0);
        this.searchCloseButton = searchCloseButton;
        this.searchEditText = searchEditText;
        this.swipeRefresh = swipeRefresh;
        this.trackGoBackButton = trackGoBackButton;
        this.trackRecyclerView = trackRecyclerView;
    }

    /**
     * Inflates fragment_preview_tracks on its own, without a parent, and binds it.
     */
    public static PreviewFragmentBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not added to any
        // container, and the layout parameters on the layout's root are not applied.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_preview_tracks, null, false, DataBindingUtil.getDefaultComponent());
    }
}
