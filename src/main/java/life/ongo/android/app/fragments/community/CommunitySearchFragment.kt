/*
 * Runs community search: typed text is debounced, then stored in the view model, which is asked to
 * reload. Filter toggles, sort choice and swipe refresh also write into the view model and call
 * invalidateSearch. Paged results flow from `pagedList` into the adapter, and returning to page
 * one scrolls the list to the top. Each time the view is created, the query, toggles and sort
 * label are restored from the view model. Once the view exists, the hosting activity's toolbar
 * logo and bottom navigation are hidden.
 */
package life.ongo.android.app.fragments.community

import app.community.ui.CommunitySearchAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import app.databinding.CommunitySearchBinding
import app.di.AppComponent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.CommunitySearchViewModel
import navigation.NavEventDispatcher
import utils.VisibilityUtils

class CommunitySearchFragment : Fragment() {

    private val adapter = CommunitySearchAdapter()
    /**
     * The watcher keeps lastQuery across calls, and every real change starts its own delayed
     * coroutine.
     */
    private val queryEditTextWatcher = object : TextWatcher {

        // Starting empty means a blank or spaces-only first entry never searches.
        var lastQuery: String = ""

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Trimming makes "yoga " equal to "yoga", so adding a trailing space returns early at
            // the check below.
            val query = text.toString().trim()

            // Ignore when text hasn't changed
            if (query == lastQuery) {
                return
            }

            lastQuery = query
            binding.closeButton.visibility = VisibilityUtils.toVisibility(query.length > 0)

            // Debounce searching as the user types
            this@CommunitySearchFragment.lifecycleScope.launch(Dispatchers.Default) {
                delay(500L)

                // Do not search when the query has changed meanwhile
                if (query != lastQuery) {
                    return@launch
                }

                viewModel.query = query
                k_2.C("community-search-enter-query", null)
                viewModel.invalidateSearch()
            }
        }

        override fun afterTextChanged(text: Editable?) {
        }

    }

    lateinit var binding: CommunitySearchBinding
    lateinit var viewModel: CommunitySearchViewModel

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = (OGApplication.component as AppComponent).communityFeedProvider.get()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_community_search,
            container,
            false
        )

        // Search
        binding.searchEditText.setOnEditorActionListener(CommunitySearchEditorActionListener(binding.searchEditText, this))
        // The watcher is attached before the query is restored further down, so restoring text
        // also fires it and searches again after the delay.
        binding.searchEditText.addTextChangedListener(queryEditTextWatcher)
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // A pull to refresh reruns the search with the current query, filters and sort.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.invalidateSearch()
        }

        binding.resultsRecyclerView.apply {
            this.setHasFixedSize(false)
            this.layoutManager = LinearLayoutManager(binding.root.context)
            this.adapter = this@CommunitySearchFragment.adapter
        }

        // Filters
        binding.questionsToggle.setOnClickListener {
            // questionsToggle drives includeOwned and postsToggle drives includeJoined; the
            // restore code below keeps the same pairing.
            viewModel.includeOwned = binding.questionsToggle.isChecked
            viewModel.invalidateSearch()
        }

        binding.postsToggle.setOnClickListener {
            viewModel.includeJoined = binding.postsToggle.isChecked
            viewModel.invalidateSearch()
        }

        binding.sortText.setOnClickListener {
            PopupMenu(binding.root.context, binding.sortText).apply {
                // Item ids 1 to 3 are stored in viewModel.page and mapped back to labels by the
                // `when` below, so the two lists must stay in step.
                menu.add(0, 1, 0, R.string.community_search_sort_latest)
                menu.add(0, 2, 0, R.string.community_search_sort_popular)
                menu.add(0, 3, 0, R.string.community_search_sort_commented)
                setOnMenuItemClickListener { item ->
                    viewModel.page = item.itemId
                    binding.sortText.text = item.title
                    viewModel.invalidateSearch()
                    true
                }
                show()
            }
        }

        // Restore query
        viewModel.query?.let { query ->
            if (query.isNotEmpty()) {
                binding.searchEditText.setText(query)
            }
        }

        // Filters
        binding.questionsToggle.isChecked = viewModel.includeOwned
        binding.postsToggle.isChecked = viewModel.includeJoined

        // Sort
        val sortTextRes = when (viewModel.page) {
            1 -> R.string.community_search_sort_latest
            2 -> R.string.community_search_sort_popular
            3 -> R.string.community_search_sort_commented
            else -> null
        }

        sortTextRes?.let {
            binding.sortText.setText(it)
        }

        // Listen for pagination
        viewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // The spinner follows loading; when it stops, the result count is shown.
        viewModel.communityRepository.isLoading.observe(viewLifecycleOwner, NavEventDispatcher(this, 4))
        viewModel.pageNumber.observe(viewLifecycleOwner) {
            // When page one comes in, the list returns to the top so fresh results are not shown
            // from an old scroll position.
            if (it == 1) {
                binding.resultsRecyclerView.scrollToPosition(0)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe cast: a host that is not an OGActivity gets no toolbar or navigation changes.
        val activity = activity as? OGActivity
        activity?.setToolbarLogoVisible(false)
        activity?.setBottomNavigationVisible(false)
        activity?.setToolbarContainerVisible(true)
    }

}
