/*
 * RecyclerView holder that only wraps a given item view, for rows that need no binding or
 * listener.
 */
package life.ongo.android.app.adapters.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple holder with no binding.
 */
public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
