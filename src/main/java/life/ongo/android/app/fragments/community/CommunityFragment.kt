/*
 * Shows the community feed as a paged, pull-to-refresh list and routes taps on its items to
 * detail, replies, profile, share and search screens. onCreateView takes the view model and
 * preference store from the application component, sets up the list and subscribes to the view
 * model's streams. New feed pages replace the adapter's list, while commentUpdate and postUpdate
 * events patch one loaded item in place and redraw only that row. Positions in those events are
 * one higher than the adapter item index they refer to. A clipboard listener is added in
 * onCreateView and removed in onDestroyView, so the two calls must stay paired.
 */
package life.ongo.android.app.fragments.community

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.community.ui.CommunityFeedAdapter
import app.databinding.RefreshableListBinding as FragmentCommunityBinding
import app.di.AppComponent
import kohii.v1.core.MemoryMode
import kohii.v1.exoplayer.Kohii
import kotlin.Pair
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.datasources.community.CommunityDetailDataSourceParams
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.ClipboardWatcher
import livedata.setValueIfMutable
import helpers.SearchUtil
import navutil.NavOptionsFactory
import preferences.PreferenceStore as PreferenceUtil
import app.ui.showSnackbar as showSnackbarDefaults

/**
 * Implements ClipboardWatcher.ClipboardListener so the watcher built in onCreateView can call back
 * onClipboardChanged; the feed callbacks overridden below come from CommunityBaseFragment.
 */
class CommunityFragment :
    CommunityBaseFragment(),
    ClipboardWatcher.ClipboardListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCommunityBinding
    /**
     * Rebuilt for each view; its changeRelay is the listener added to and removed from its
     * clipboardManager.
     */
    lateinit var clipboardUtil: ClipboardWatcher
    private lateinit var iPref: PreferenceUtil

    /**
     * Built once per fragment instance, so the same adapter and its loaded items are attached
     * again whenever the view is recreated.
     */
    val adapter = CommunityFeedAdapter(this, this@CommunityFragment)

    private val scrollListener = ScrollTracker()

    /**
     * onScrolled runs for every scroll step, and also for layout passes with zero distance; dx and
     * dy are ignored, so the call below runs many times per gesture.
     */
    class ScrollTracker : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            k_2.C("community-feed-scroll", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (OGApplication.component as AppComponent).let {
            // viewModel is declared in the base class and must be set before any of the observers
            // below are registered.
            viewModel = it.communityViewModelProvider.get()
            iPref = it.configProvider.get()
        }

        // The watcher only receives clipboard changes once its changeRelay is added to the
        // clipboard manager at the end of this method.
        clipboardUtil = ClipboardWatcher(requireContext(), this)

        binding = DataBindingUtil.inflate<FragmentCommunityBinding>(
            inflater,
            R.layout.fragment_community,
            container,
            false
        ).apply {
            // A swipe only invalidates the feed; the spinner is switched off later through the
            // isLoading observer once a new list arrives.
            refreshLayout.setOnRefreshListener { viewModel.invalidateFeed() }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@CommunityFragment.adapter
                setHasFixedSize(false)
                isNestedScrollingEnabled = true
                setBackgroundColor(context.getColor(R.color.onboardingBackground))

                addOnScrollListener(scrollListener)
            }
        }

        // Stories are reset before the new list is submitted, and loading is set to false only
        // after submission, which ends the refresh spinner.
        viewModel.feedPagedList.observe(viewLifecycleOwner, Observer {
            adapter.resetStories()
            adapter.submitList(it)
            viewModel.isLoading.setValueIfMutable(false)
        })

        // The empty observer only keeps postDetailPagedList observed for the life of the view.
        viewModel.postDetailPagedList.observe(viewLifecycleOwner, Observer { /*no-op*/ })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.isRefreshing = it
        })

        viewModel.commentUpdate.observe(viewLifecycleOwner, Observer {
            // The event carries a row position, an index into the item's comments or answers list,
            // and an optional replacement model; a null event is ignored. Example: position 3
            // reads adapter item 2 and redraws row 3.
            val (position, deleteId, model) = it ?: return@Observer
            if (position == null || deleteId == null) return@Observer
            val postPosition = position - 1

            // Position 0 would map to item -1, so the event is dropped without a redraw.
            if (postPosition < 0) return@Observer

            when (val post = adapter.getItem(postPosition)) {
                null -> {
                    // Pass
                }
                is OGCommunityFeedPostResult -> {
                    // A null model means delete: the count drops by one and the list is replaced
                    // by a copy without that index. removeAt throws IndexOutOfBoundsException if
                    // deleteId is out of range.
                    if (model == null) {
                        // Is deleting comment
                        post.post.commentCount = post.post.commentCount - 1
                        post.post.comments = post.post.comments?.toMutableList()?.apply {
                            removeAt(deleteId)
                        }
                    } else if (model is OGCommunityComment) {
                        // A non-null comment replaces the entry at deleteId in the existing list
                        // instead of removing it.
                        post.post?.comments?.set(deleteId, model)
                    }
                }
                is OGCommunityFeedQuestionResult -> {
                    if (model == null) {
                        // Is deleting answer
                        post.question.answerCount = post.question.answerCount - 1
                        post.question.answers = post.question.answers?.toMutableList()?.apply {
                            removeAt(deleteId)
                        }
                    } else if (model is OGCommunityAnswer) {
                        post.question?.answers?.set(deleteId, model)
                    }
                }
            }

            // The raw position is redrawn, not postPosition, matching the offset of one used
            // above.
            adapter.notifyItemChanged(position)
        })

        viewModel.postUpdate.observe(viewLifecycleOwner, Observer {
            val (position, postModel) = it
            // onReactionChanged sends -1 when it has no position, and always sends a null model,
            // so its events end here without changes.
            if (position == null || position == -1 || postModel == null) return@Observer
            val postPosition = position - 1

            if (postPosition == -1) return@Observer

            // The whole post or question model is swapped in when the model's type matches the
            // row's result type.
            when (val post = adapter.getItem(postPosition)) {
                null -> return@Observer
                is OGCommunityFeedPostResult -> {
                    (postModel as? OGCommunityPost)?.let { model ->
                        post.post = model
                    }
                    (postModel as? OGCommunityQuestion)?.let { model ->
                        val question = post as? OGCommunityFeedQuestionResult
                        question?.question = model
                    }
                }
                is OGCommunityFeedQuestionResult -> {
                    (postModel as? OGCommunityQuestion)?.let { model ->
                        post.question = model
                    }
                    (postModel as? OGCommunityPost)?.let { model ->
                        val post = post as? OGCommunityFeedPostResult
                        post?.post = model
                    }
                }
            }

            adapter.notifyItemChanged(position)
        })

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)

        // The same changeRelay instance must be passed to removePrimaryClipChangedListener in
        // onDestroyView, or the listener stays registered.
        clipboardUtil.clipboardManager.addPrimaryClipChangedListener(clipboardUtil.changeRelay)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(true)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)

            // Adjust resize
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Registers the fragment with Kohii in HIGH memory mode and adds the list as a bucket, the
        // container Kohii watches for playable views.
        Kohii[this].register(this, MemoryMode.HIGH)
            .addBucket(binding.recyclerView)

        // The tip dialog gets its title and message as string arguments under the two keys below.
        if (iPref.shouldShowSearchTip()) {
            iPref.setSearchTipShown(false)

            SearchUtil.findNavController(this).navigate(
                R.id.action_communityFragment_to_communityInfoTipDialogFragment,
                bundleOf(
                    "Arg : Title" to getString(R.string.community_tip_search_title),
                    "Arg : Message" to getString(R.string.community_tip_search_message)
                )
            )
        }
    }

    /**
     * On each resume both detail factories share one fresh params object; invalidating an existing
     * data source makes the next load use it, and when no data source exists yet only the params
     * are set.
     */
    override fun onResume() {
        super.onResume()

        viewModel.apply {
            val params = CommunityDetailDataSourceParams()
            postDetailDataSourceFactory.params = params
            postDetailDataSourceFactory.dataSource?.invalidate()
            questionDetailDataSourceFactory.params = params
            questionDetailDataSourceFactory.dataSource?.invalidate()
        }
    }

    /**
     * The premium menu is used only when membershipActive is true; false or null both pick the
     * regular menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            if (AuthUtil.membershipActive.value == true) R.menu.menu_community_premium else R.menu.menu_community,
            menu
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both menu variants' search items take the same path.
            R.id.menuCommunitySearch, R.id.menuCommunitySearchPremium -> {
                k_2.C("community-feed-pressed-search", null)

                var navDirections = CommunityFragmentDirections.actionCommunityFragmentToCommunitySearchFragment() as NavDirections

                // The paywall is shown only when the community allows payments and membership is
                // explicitly false; a null membership value goes straight to search.
                if (OGCommunityManager.currentCommunity?.allowPayments == true && AuthUtil.membershipActive.value == false) {
                    // The search direction is wrapped and handed to the payment screen together
                    // with the search paywall context.
                    val direction = NavOptionsFactory.toOGNavDirection(navDirections)
                    navDirections = CommunityFragmentDirections.actionToCommunityPaymentFragment(
                        direction,
                        PaywallContext.COMMUNITY_SEARCH.context,
                        false
                    )
                }

                SearchUtil.findNavController(this).navigate(navDirections)

                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clipboardUtil.clipboardManager.removePrimaryClipChangedListener(clipboardUtil.changeRelay)
    }

    /**
     * Maps the entity type to an analytics key: "newsfeed-story" becomes "newsfeed_story",
     * "question" stays as it is, and any other type gives null params and no event. Example:
     * "question" with id "q1" gives params {"question": "q1"}.
     */
    override fun onReactionChanged(entityId: String, entityType: String?, position: Int?) {
        val analyticsType = when (entityType) {
            "newsfeed-story" -> "newsfeed_story"
            "question" -> "question"
            else -> null
        }

        entityId.let { entityId ->
            val params = analyticsType?.let {
                mapOf(analyticsType to entityId)
            }

            when (analyticsType) {
                "newsfeed_story" -> k_2.C(
                    "community-feed-select-post",
                    params
                )
                "question" -> k_2.C(
                    "community-feed-select-question",
                    params
                )
            }
        }

        val navDirections = CommunityFragmentDirections.actionToCommunityEntityFragment(entityId, entityType)

        // Sends the position, or -1 if absent, with a null model; the postUpdate observer returns
        // on the null model, so no row is patched.
        viewModel.postUpdate.setValueIfMutable(
            Pair(position ?: -1, null)
        )

        x.Y(SearchUtil.findNavController(this), navDirections)
    }

    override fun onRepliesRequested(postId: String?, postType: String?) {
        val navDirections = CommunityFragmentDirections.actionToCommunityVideoFragment(postId, postType)
        SearchUtil.findNavController(this).navigate(navDirections)
    }

    override fun shareSelected(id: String?, type: CommunityEntityType?) {
        // type must not be null; the !! operator throws NullPointerException otherwise.
        viewModel.getShareUrl(id, type!!)

        // Each non-null share value opens the chooser once with plain text; null values are
        // skipped.
        viewModel.shareUrl.observe(viewLifecycleOwner, Observer { shareContent ->
            shareContent?.let {
                shareContent.also {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        this.type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareContent)
                    }

                    requireContext().startActivity(
                        Intent.createChooser(sendIntent, null).apply {
                            // NEW_TASK is set because the chooser is started through the context
                            // returned by requireContext().
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    )

                    // Reset to prevent re-trigger
                    viewModel.shareUrl.setValueIfMutable(null)
                }
            }
        })
    }

    override fun onUserClicked(userId: String?) {
        SearchUtil.findNavController(this)
            .navigate(
                R.id.action_communityFragment_to_profileFragment,
                bundleOf("Arg : User Id" to userId),
                NavOptionsFactory.navOptions()
            )
    }

    /**
     * Shows a five-second snackbar with a check icon, but only when the host activity is an
     * OGActivity.
     */
    override fun onClipboardChanged() {
        (activity as? OGActivity)?.let {
            it.showSnackbarDefaults(
                R.id.ogActivityTop,
                "Link Copied.",
                false,
                SnackbarIcon.CHECK,
                duration = 5000
            )
        }
    }
}
