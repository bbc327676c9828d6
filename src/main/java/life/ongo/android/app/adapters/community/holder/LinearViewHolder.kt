package life.ongo.android.app.adapters.community.holder

import app.ui.views.CardHeaderBinding

/**
 * Carries only the binding. Its view type 0 equals QuestionViewHolder's.
 */
class LinearViewHolder (
    /** The layout of this view holder. */
    val binding: CardHeaderBinding,
) : FeedViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

}
