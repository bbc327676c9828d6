/*
 * Base view holder for community feed rows. Its shared DIFF_CALLBACK lets a list differ match
 * OGCommunityFeedResult items by their id.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.community.OGCommunityFeedResult

open class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<OGCommunityFeedResult> =
            object : DiffUtil.ItemCallback<OGCommunityFeedResult>() {

                override fun areItemsTheSame(
                    oldItem: OGCommunityFeedResult,
                    newItem: OGCommunityFeedResult
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                // Because only ids are compared, an item that keeps its id but changes other
                // fields counts as unchanged, so this callback never asks for it to be rebound.
                override fun areContentsTheSame(
                    oldItem: OGCommunityFeedResult,
                    newItem: OGCommunityFeedResult
                ): Boolean {
                    // Contents are compared by id as well.
                    return oldItem.id == newItem.id
                }
            }
    }
}
