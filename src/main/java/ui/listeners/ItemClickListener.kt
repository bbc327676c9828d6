/*
 * Handles taps on list items by branching on an integer type and casting the untyped holder and
 * item to the classes that branch needs. The article branch delegates to ArticleViewHolder.j. The
 * search branch navigates to a story or question and then calls k_2.C with an event name. Every
 * other type flips a section's expanded flag and rebinds.
 */
package ui.listeners

import android.view.View
import androidx.compose.foundation.text.k_2
import androidx.navigation.Navigation
import community.CommunityEntity
import app.library.adapters.ProgramDetailViewHolder
import app.dordato.PackSection
import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow
import io.intercom.android.sdk.helpcenter.sections.ArticleViewHolder
import life.ongo.android.app.adapters.community.holder.PostViewHolder
import life.ongo.android.app.fragments.community.CommunitySearchFragmentDirections
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Click listener for list items; [type] selects which action runs for [holder] and [item].
 */
class ItemClickListener(
    @JvmField val holder: Any, @JvmField val item: Any, @JvmField val type: Int
) : View.OnClickListener {

    /**
     * Only types 0 and 1 are named. Any other value, such as 2, reaches the else branch, which
     * needs a PackSection holder and a ProgramDetailViewHolder item.
     */
    companion object {
        private const val ARTICLE_SECTION = 0
        private const val COMMUNITY_SEARCH = 1
    }

    override fun onClick(v: View?) {
        when (type) {
            ARTICLE_SECTION -> {
                // The item must be an ArticleSectionRow.ArticleRow, or the cast throws
                // ClassCastException.
                ArticleViewHolder.j(
                    holder as ArticleViewHolder,
                    item as ArticleSectionRow.ArticleRow,
                    v
                )
            }
            COMMUNITY_SEARCH -> {
                val viewHolder = holder as PostViewHolder
                val entity = item as CommunityEntity
                // Only stories and questions can be opened from the search results
                val destinationType = when (entity.communityEntityType) {
                    CommunityEntityType.POST -> "newsfeed-story"
                    CommunityEntityType.QUESTION -> "question"
                    else -> return
                }
                // Entity types other than POST and QUESTION have already returned in the when
                // above, with no navigation and no k_2.C call.
                val objectId = entity.communityEntityObj.objectId
                val action = CommunitySearchFragmentDirections.ActionToCommunityEntity(objectId, destinationType)
                Navigation.findNavController(viewHolder.binding.root).navigate(action)
                // A second when is used because the event parameter names differ from the
                // destination names. A POST navigates as newsfeed-story but is reported under
                // newsfeed_story, with an underscore, keyed to the same objectId.
                val paramName = when (entity.communityEntityType) {
                    CommunityEntityType.POST -> "newsfeed_story"
                    CommunityEntityType.QUESTION -> "question"
                    else -> null
                }
                k_2.C(
                    "community-search-select-result",
                    if (paramName != null) mapOf(Pair(paramName, objectId)) else null
                )
            }
            else -> {
                (holder as PackSection).apply {
                    // Here the holder argument is the PackSection and the item argument is the
                    // ProgramDetailViewHolder. isExpand is flipped first, so bindState receives
                    // the section with its new state.
                    isExpand = !isExpand
                    (item as ProgramDetailViewHolder).bindState(this)
                }
            }
        }
    }

}
