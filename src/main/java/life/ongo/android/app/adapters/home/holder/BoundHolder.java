/*
 * RecyclerView holder that keeps a carousel layout binding, whose root becomes the row view, so an
 * adapter can reach its views later.
 */
package life.ongo.android.app.adapters.home.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeCarouselBinding;

public final class BoundHolder extends RecyclerView.ViewHolder {
    public final HomeCarouselBinding binding;

    public BoundHolder(HomeCarouselBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
