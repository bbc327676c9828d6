/*
 * RecyclerView holder that keeps a titled-text binding, whose root becomes the row view, so the
 * adapter can fill in its fields.
 */
package life.ongo.android.app.fragments.community;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitledTextBindingBase;

public final class CommunityMemberHolder extends RecyclerView.ViewHolder {
    public final TitledTextBindingBase binding;

    public CommunityMemberHolder(TitledTextBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
