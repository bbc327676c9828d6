/*
 * Shows paged community search results, each a post or a question, in one avatar-and-text row
 * layout. Binding picks the icon, two text lines and a click listener from the entity's type, and
 * entities of any other type are left unbound.
 */
package app.community.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.graphics.h_2
import androidx.databinding.DataBindingUtil

import app.databinding.AvatarHeaderBinding
import app.ongo.client.android.R
import community.CommunityEntity
import life.ongo.android.app.adapters.community.holder.PostViewHolder
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import androidx.paging.PagedListAdapter
import ui.listeners.ItemClickListener

class CommunitySearchAdapter : PagedListAdapter<CommunityEntity, PostViewHolder>(CommunityEntity.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val entity = getItem(position) ?: return
        var header:String? = null
        var description:String? = null

        when (entity.communityEntityType) {
            CommunityEntityType.POST -> {
                // For posts, the text line gets the post body and the second line the author's
                // name; either is null when the entity is not an OGCommunityPost or has no owner.
                val author = entity.communityEntityOwner
                val avatarUrl = author?.avatarUrlWithFallback

                h_2.W(holder.binding.iconView, avatarUrl)
                header = (entity as? OGCommunityPost)?.text
                description = author?.fullName
            }

            CommunityEntityType.QUESTION -> {
                val question = entity as? OGCommunityQuestion
                val isAnswered = question?.hasAcceptedAnswer ?: false
                val count = question?.answerCount ?: 0

                holder.binding.iconView.setImageResource(2131231067)
                header = question?.title
                // An accepted answer wins over the count: an answered question with 3 answers
                // shows "✓ Answered", an unanswered one with 3 shows "3 responses", and a negative
                // count leaves the line null.
                description = when {
                    isAnswered -> "✓ Answered"
                    count == 0 -> "Unanswered"
                    count == 1 -> "1 response"
                    count > 1 -> "$count responses"
                    else -> null
                }
            }

            else -> {
                // Other types return before any field or listener is set, so a reused holder keeps
                // what it showed before.
                return
            }
        }

        holder.binding.iconView.clipToOutline = true
        // header goes to the binding's subtitle and description to its title.
        holder.binding.subtitle = header
        holder.binding.title = description
        holder.binding.root.setOnClickListener(ItemClickListener(holder, entity, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PostViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AvatarHeaderBinding>(
                layoutInflater,
                R.layout.view_community_search_result,
                parent,
                false
        )
        return PostViewHolder(binding)
    }
}
