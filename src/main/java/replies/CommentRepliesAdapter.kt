/*
 * RecyclerView adapter that shows a fixed list of comments, each in a CommunityCommentViewHolder
 * built from the view_community_response layout.
 */
package replies

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.community.ui.CommunityActionListener
import app.databinding.VideoPlayerBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityCommentViewHolder
import life.ongo.android.app.models.api.community.OGCommunityComment

/**
 * The first comments of a feed post, shown inside the post's card.
 */
class CommentRepliesAdapter(
    private val comments: List<OGCommunityComment>,
    private val actionListener: CommunityActionListener?,
    private val listener: CommunityViewHolderListener?,
    private val parentPosition: Int
) : RecyclerView.Adapter<CommunityCommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityCommentViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val binding = DataBindingUtil.inflate<VideoPlayerBinding>(
            LayoutInflater.from(parent.context), R.layout.view_community_response, parent, false
        )
        // parentPosition and actionListener come from this adapter's constructor, so they stay
        // fixed for the holder's lifetime.
        return CommunityCommentViewHolder(binding, parentPosition, actionListener)
    }

    override fun onBindViewHolder(holder: CommunityCommentViewHolder, position: Int) {
        // Set on every bind because holders are reused across positions.
        holder.listener = listener
        holder.bind(comments[position], false)
    }

    /**
     * The list is fixed at construction, so the count never changes.
     */
    override fun getItemCount(): Int = comments.size
}
