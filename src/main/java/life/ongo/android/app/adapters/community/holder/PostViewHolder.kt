package life.ongo.android.app.adapters.community.holder

import app.databinding.AvatarHeaderBinding

/**
 * Carries only the binding. Its view type 0 equals QuestionViewHolder's.
 */
class PostViewHolder (
    /** The layout of this view holder. */
    val binding: AvatarHeaderBinding,
) : FeedViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

}
