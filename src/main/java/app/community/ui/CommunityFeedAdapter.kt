/*
 * Shows a paged community feed beneath a fixed share header that shows the current user. The
 * adapter keeps its own AsyncPagedListDiffer, so adapter position 0 is the header and adapter
 * position n is feed item n - 1; the item count, view type and binding all apply that offset, and
 * the differ's callback shifts every change by one. Items of type "newsfeed-story" and "question"
 * share one post layout but get different holders, and other types get an empty view.
 */
package app.community.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.text.k_2
import androidx.compose.ui.graphics.h_2
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBindings

import app.ongo.client.android.R
import app.ui.views.CardHeaderBinding
import app.ui.views.CommunityPostBindingBase
import ui.listeners.FragmentClickListener
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityPostViewHolder
import life.ongo.android.app.adapters.community.holder.FeedViewHolder
import life.ongo.android.app.adapters.community.holder.LinearViewHolder
import life.ongo.android.app.adapters.community.holder.QuestionViewHolder
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.models.local.community.CommunityEntityType
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * listener and feedActions are handed to each post or question holder on every bind, so
 * reassigning them reaches a holder only when it is next bound.
 */
class CommunityFeedAdapter(
    var listener: CommunityViewHolderListener?,
    var feedActions: CommunityActionListener?
) : PagedListAdapter<OGCommunityFeedResult, FeedViewHolder>(FeedViewHolder.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // Position 0 always has view type 3, so its holder is the LinearViewHolder built for the
        // header; the safe cast skips binding otherwise.
        if (position == 0) {

            (holder as? LinearViewHolder)?.let {

                it.binding.imageView.clipToOutline = true
                h_2.W(it.binding.imageView, OGUser.currentUser?.avatarUrlWithFallback)
                it.binding.titleView.text = OGUser.currentUser?.fullName

                it.binding.root.setOnClickListener(FragmentClickListener(it, 1))
                it.binding.closeButton.setOnClickListener(FragmentClickListener(it, 1))
            }
        }
        else {
            // The share header takes position 0, so feed items are shifted by one
            val entity = getItem(position - 1)
            // The view type comes from the same item's type string; the safe casts below return
            // without binding if the holder or item class does not match that type.
            when (getItemViewType(position)) {

                1 -> {
                    val postHolder = holder as? CommunityPostViewHolder ?: return
                    val post = entity as? OGCommunityFeedPostResult ?: return
                    postHolder.listener = listener
                    postHolder.replyListener = feedActions
                    postHolder.bind(post.post, false)
                }

                2 -> {
                    val postHolder = holder as? QuestionViewHolder ?: return
                    val question = entity as? OGCommunityFeedQuestionResult ?: return
                    postHolder.listener = listener
                    postHolder.actionListener = feedActions
                    postHolder.bind(question.question, false)
                }

                else -> {
                    // View type 0 covers unknown types and null placeholders from pages not yet
                    // loaded; their holder is a bare View with nothing to bind.
                    return
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): FeedViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (type) {
            // Posts and questions inflate the same post layout; only the holder class differs.
            1, 2 -> {
                val binding = DataBindingUtil.inflate<CommunityPostBindingBase>(
                    layoutInflater,
                    R.layout.ongo_community_post,
                    parent,
                    false
                )

                return when (type) {
                    1 -> {
                        CommunityPostViewHolder(binding)
                    }
                    else -> {
                        QuestionViewHolder(binding)
                    }
                }
            }
            // missingId is set before each lookup, so when a lookup returns null it still holds
            // that view's id; all four views must exist, though the subtitle is not passed to
            // CardHeaderBinding.
            3 -> {
                val view = layoutInflater.inflate(R.layout.view_community_share, parent, false)
                var missingId = R.id.communityShareAvatar
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.communityShareAvatar) as ImageView?
                if (imageView != null) {
                    missingId = R.id.communityShareCameraButton
                    val closeButton = ViewBindings.findChildViewById<View>(view, R.id.communityShareCameraButton) as ImageButton?
                    if (closeButton != null) {
                        missingId = R.id.communityShareName
                        val titleView = ViewBindings.findChildViewById<View>(view, R.id.communityShareName) as TextView?
                        if (titleView != null) {
                            missingId = R.id.communityShareSubtitle
                            if (ViewBindings.findChildViewById<View>(view, R.id.communityShareSubtitle) as TextView? != null) {
                                // The root is cast to LinearLayout, so the header layout's root
                                // must be one.
                                val binding = CardHeaderBinding(view as LinearLayout, imageView, closeButton, titleView)
                                return LinearViewHolder(binding)
                            }
                        }
                    }
                }
                // Report the first required view that the layout lacks
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Rows of type 0 get a plain empty View that onBindViewHolder leaves untouched.
                FeedViewHolder(View(parent.context))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // 3 = share header, 1 = post, 2 = question, 0 = anything else
        if (position == 0) {
            return 3
        }
        else {
            // This reads feed index position - 1 from the private differ; a null placeholder has
            // no type and maps to 0. For example, position 3 reads feed item 2, and if its type is
            // "question" the row is type 2.
            val result = getItem(position - 1)
            return when (result?.type) {
                "newsfeed-story" -> {
                    1
                }
                "question" -> {
                    2
                }
                else -> {
                    0
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: FeedViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Only CommunityMediaViewHolder instances whose item is a POST or QUESTION are reported;
        // the pair holds the event name and the key for the object id, so a question gives
        // ("community-feed-view-question", "question").
        val mediaHolder = holder as? CommunityMediaViewHolder ?: return
        val data = when (mediaHolder.item?.communityEntityType) {
            CommunityEntityType.POST -> Pair("community-feed-view-post", "newsfeed_story")
            CommunityEntityType.QUESTION -> Pair("community-feed-view-question", "question")
            else -> {
                return
            }
        }
        // Nothing is sent when the item, its entity object or its objectId is null.
        mediaHolder.item?.communityEntityObj?.objectId?.let {
            k_2.C(data.first, mapOf(Pair(data.second, it)))
        }
    }

    /** The feed's list, whose changes reach the list one position down: the share header is on top. */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        // Positions arriving here are feed indexes; adding 1 turns them into adapter positions, so
        // items inserted at feed index 0 are announced at adapter position 1, just below the
        // header.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    }, AsyncDifferConfig.Builder(FeedViewHolder.DIFF_CALLBACK).build())

    /**
     * Takes a feed index, not an adapter position; a null result means a placeholder, and reading
     * through the differ also lets the paged list load around that index.
     */
    public override fun getItem(position: Int): OGCommunityFeedResult? = differ.getItem(position)

    /**
     * The extra 1 is the header, so an empty or null list still shows one row.
     */
    override fun getItemCount(): Int = differ.itemCount + 1

    /**
     * Lists go to the private differ, and its diff results come back through the shifted callback
     * above.
     */
    override fun submitList(pagedList: PagedList<OGCommunityFeedResult>?) = differ.submitList(pagedList)

    /** Drops the shown stories, so the next list is laid out anew. */
    fun resetStories() = submitList(null)

    companion object
}
