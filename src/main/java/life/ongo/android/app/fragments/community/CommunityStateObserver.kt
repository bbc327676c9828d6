/*
 * Routes each observed value by kind: 0 sets the detail screen's title and search label, 1 feeds a
 * paged catalogue list to the library adapter, and any other kind passes a Boolean to the session
 * resume offer. Each branch casts the fragment directly, so a fragment that does not match its
 * kind throws ClassCastException.
 */
package life.ongo.android.app.fragments.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import ui.library.CatalogItem

class CommunityStateObserver(
    private val fragment: Fragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(kind) {
            0 -> (fragment as CommunityEntityDetailFragment).also { f ->
                val value = data as CommunityEntityType?
                val pair = when (value) {
                    CommunityEntityType.COMMENT -> R.string.community_entity_title_comments to R.string.community_comment_label
                    CommunityEntityType.ANSWER -> R.string.community_entity_title_answers to R.string.community_respond_label
                    else -> null
                }
                if (pair != null) {
                    (f.activity as? OGActivity)?.title = f.getString(pair.first)
                    f.binding.setSearchQuery(f.getString(pair.second))
                }
            }
            // The filtered list reaches the adapter only while a library filter is set.
            1 -> (fragment as LibraryFragment).run { if (!viewModel.hasNoFilters()) adapter.submitList(data as PagedList<CatalogItem>?) }
            else -> SessionFragment.showResumeOffer(fragment as SessionFragment, data as Boolean)
        }
    }
}
