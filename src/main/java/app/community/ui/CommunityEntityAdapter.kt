/*
 * A paged adapter whose view type is the item's CommunityEntityType ordinal; onCreateViewHolder
 * maps that back to one of two layouts and four holder classes, and onBindViewHolder binds each
 * loaded item with the shared listener. PagedListAdapter compares items with
 * CommunityEntity.DIFF_CALLBACK when a new list arrives.
 */
package app.community.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import app.databinding.VideoPlayerBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.views.CommunityPostBindingBase
import community.CommunityEntity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityAnswerViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityCommentViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityPostViewHolder
import life.ongo.android.app.adapters.community.holder.QuestionViewHolder
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * A thread: the post or question first, then its comments or answers, as the detail data sources
 * page them.
 */
class CommunityEntityAdapter(
    private val listener: CommunityViewHolderListener?,
    private val actionListener: CommunityActionListener?
) : PagedListAdapter<CommunityEntity, CommunityMediaViewHolder>(CommunityEntity.DIFF_CALLBACK) {

    /**
     * A placeholder or an item with no type falls back to 0, which onCreateViewHolder reads as
     * CommunityEntityType.values()[0].
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.communityEntityType?.ordinal ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityMediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Ordinals go out through getItemViewType and come back through values(), so both sides
        // stay in step even if the enum is reordered.
        return when (CommunityEntityType.values()[viewType]) {
            CommunityEntityType.POST, CommunityEntityType.QUESTION -> {
                val binding = DataBindingUtil.inflate<CommunityPostBindingBase>(inflater, R.layout.ongo_community_post, parent, false)
                // Posts and questions share one layout; only the holder class and the listener
                // property that receives actionListener differ.
                if (viewType == CommunityEntityType.POST.ordinal) CommunityPostViewHolder(binding).also { it.replyListener = actionListener }
                else QuestionViewHolder(binding).also { it.actionListener = actionListener }
            }
            else -> {
                val binding = DataBindingUtil.inflate<VideoPlayerBinding>(inflater, R.layout.view_community_response, parent, false)
                // Every type other than POST, QUESTION and ANSWER gets a comment holder, and both
                // response holders get null for the parent position.
                if (viewType == CommunityEntityType.ANSWER.ordinal) CommunityAnswerViewHolder(binding, null, actionListener)
                else CommunityCommentViewHolder(binding, null, actionListener)
            }
        }
    }

    override fun onBindViewHolder(holder: CommunityMediaViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.listener = listener
        holder.bind(item, true)
    }
}
