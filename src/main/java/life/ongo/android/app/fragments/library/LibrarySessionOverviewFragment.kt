/*
 * Shows an overview of the session selected in the library view model, with an item list, an
 * action button, an image toggle and a progress bar. onCreateView takes the view model and the
 * download manager from the app component, inflates the binding and wires the listeners.
 * onViewCreated then hides the bottom navigation and shows the toolbar without its logo. Updates
 * reach the screen through the selectedSession observer, which is tied to the view's lifecycle.
 */
package life.ongo.android.app.fragments.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android.R
import app.databinding.ItemDetailBinding
import app.di.AppComponent
import app.listeners2.MultiListener
import app.ongo.clicklisteners.ToggleClickListener
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.viewmodels.LibraryViewModel
import ui.listeners.FragmentClickListener
import helpers.SearchUtil

class LibrarySessionOverviewFragment : Fragment() {

    lateinit var libraryViewModel: LibraryViewModel
    lateinit var downloadManager: DownloadManager
    lateinit var recyclerView: RecyclerView
    lateinit var binding: ItemDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both dependencies are fetched on every view creation, before any listener or observer
        // below is attached, so they are set by the time one fires.
        val component = OGApplication.getComponent() as AppComponent
        this.libraryViewModel = component.libraryViewModelProvider.get()
        downloadManager = component.downloadsProvider.get()
        val layout = DataBindingUtil.inflate<ItemDetailBinding>(
            inflater, R.layout.fragment_library_session_overview, container, false
        )
        binding = layout
        binding.arrowIcon.clipToOutline = true
        val recyclerView = binding.itemList
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // With nested scrolling off, the list does not take part in a parent's nested scroll.
        recyclerView.isNestedScrollingEnabled = false
        this.recyclerView = recyclerView
        binding.actionButton.setOnClickListener(FragmentClickListener(this, 4))
        binding.image.setOnClickListener(ToggleClickListener(this, 3))
        // The bar's range is 0 to 100, so a progress value of 50 fills half of it.
        binding.progressBar.max = 100
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer does not touch the binding after onDestroyView.
        libraryViewModel.selectedSession.observe(viewLifecycleOwner, MultiListener(this, 9))

        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** The overview's close button (ToggleClickListener case 3). */
    fun handleClose() {
        // Pops one destination off the back stack, returning to the screen that opened the
        // overview.
        SearchUtil.findNavController(this).navigateUp()
    }

    fun reload() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.let {
            it.setBottomNavigationVisible(false)
            it.setToolbarContainerVisible(true)
            it.setToolbarLogoVisible(false)
        }

        k_2.D("session-overview", emptyMap())
    }
}
