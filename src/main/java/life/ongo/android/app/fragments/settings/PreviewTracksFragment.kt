/*
 * Shows a searchable list of expert tracks with a back button. onCreateView gets
 * TrackSearchViewModel from the application component and inflates the binding. It sets up the
 * list, then connects view model state to the views: two track LiveData sources, the loading flag,
 * and whether search is active. Both track sources submit to the same adapter, so whichever
 * emitted last decides what is shown.
 */
package life.ongo.android.app.fragments.settings

import ui.library.LibraryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import app.databinding.PreviewFragmentBindingBase
import ui.decoration.VerticalEdgeSpacing
import app.di.AppComponent
import livedata.setIfNotSame
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryRetryListener
import life.ongo.android.app.viewmodels.TrackSearchViewModel

class PreviewTracksFragment : Fragment(), LibraryRetryListener {

    /**
     * Set in onCreateView and replaced on each call.
     */
    lateinit var binding: PreviewFragmentBindingBase
    lateinit var viewModel: TrackSearchViewModel
    /**
     * Created with the fragment rather than the view, so the same adapter and its list survive
     * view recreation. It uses stable ids.
     */
    private val adapter = LibraryAdapter(this, true).apply {
        setHasStableIds(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (OGApplication.getComponent() as AppComponent).let {
            viewModel = it.resourceProvider.get()
        }
        binding = PreviewFragmentBindingBase.inflate(inflater)
        val decoration: VerticalEdgeSpacing = VerticalEdgeSpacing(
            resources.getDimensionPixelSize(R.dimen.catalog_vertical_margin_item_decoration)
        )
        binding.trackRecyclerView.apply {
            // Adds the spacing decoration only when the list has none yet, so it is never added
            // twice.
            if (itemDecorationCount < 1) {
                addItemDecoration(decoration)
            }
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@PreviewTracksFragment.adapter
        }
        viewModel.expertTracks.observe(viewLifecycleOwner) { allItems ->
            adapter.submitList(allItems)
        }
        // This replaces whatever expertTracks last submitted, and the reverse is also true.
        viewModel.filteredTracks.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        binding.swipeRefresh.apply {
            val toolbarHeight =
                binding.root.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
            // Example: with a 100 px toolbar, the spinner starts at 80 px and ends at 125 px.
            setProgressViewOffset(
                true,
                (toolbarHeight.toFloat() / 1.25f).toInt(),
                (toolbarHeight.toFloat() * 1.25f).toInt()
            )
            setOnRefreshListener {
                // A pull only clears the spinner and starts no reload. The spinner otherwise
                // follows catalogRepository.isLoading below.
                isRefreshing = false
            }
        }

        // Restores the stored query into the field, or empties it when there is no query.
        binding.searchEditText.setText(if (viewModel.hasSearchQuery()) viewModel.searchQuery else "")
        // Search is marked active exactly when a query is stored, matching the restored text.
        viewModel.searchActive.setIfNotSame(viewModel.hasSearchQuery())
        viewModel.catalogRepository.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading == true
        }
        binding.searchEditText.addTextChangedListener(TrackNameTextWatcher(this))
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(binding.searchEditText, this))
        viewModel.searchActive.observe(viewLifecycleOwner) { active ->
            binding.searchCloseButton.visibility = if (active == true) View.VISIBLE else View.GONE
        }
        // Closing search only changes searchActive; the text in the field is not cleared here.
        binding.searchCloseButton.setOnClickListener { viewModel.searchActive.setIfNotSame(false) }

        binding.trackGoBackButton.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    override fun onRetry() {
    }

    /**
     * Unlike the settings screens, this hides the toolbar container and the bottom navigation, so
     * the screen's own back button is the way out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setToolbarContainerVisible(false)
            setBottomNavigationVisible(false)
        }
    }
}
