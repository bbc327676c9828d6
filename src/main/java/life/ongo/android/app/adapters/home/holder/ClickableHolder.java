/*
 * RecyclerView holder that pairs a card binding with the click listener given at construction.
 * Both are public final fields, so they stay fixed for the holder's life, and the binding's root
 * becomes the row view.
 */
package life.ongo.android.app.adapters.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.views.CatalogCardBinding;

/**
 * Simple holder that keeps a click listener
 */
public final class ClickableHolder extends RecyclerView.ViewHolder {
    public final CatalogCardBinding binding;
    public final View.OnClickListener clickListener;

    public ClickableHolder(final CatalogCardBinding binding, final View.OnClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
