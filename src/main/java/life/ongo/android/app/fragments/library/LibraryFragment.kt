/*
 * Shows the library list with a search field and a filter toolbar, and turns user input into
 * filter settings on LibraryViewModel. Each input handler writes one field on the view model
 * (favorites, category, difficulty, completed-only or query) and then calls applyFilters. Search
 * text is debounced before it becomes the query. The keyboard height popup is shown in
 * onCreateView, gets its listener in onResume, and is cleared and dismissed in onDestroyView.
 * Adapter, watcher, touch and scroll listeners are fragment-level properties, so they outlive each
 * view and are attached again to every new RecyclerView.
 */
package life.ongo.android.app.fragments.library

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchCallback
import app.callbacks.ViewUpdateCallback
import app.callbacks3.CallbackDispatcher
import app.callbacks3.FragmentListener
import app.callbacks3.SessionStateObservers
import app.callbacks3.ShareFragmentCallbacks
import app.di.AppComponent
import app.databinding.LibraryBindingBase
import app.ongo.clicklisteners.ClickActionListener
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ui.showSnackbar
import ui.decoration.VerticalEdgeSpacing
import ui.library.LibraryAdapter
import com.google.android.gms.measurement.internal.w_2
import helpers.hideKeyboard
import kf.KeyboardHeightListener
import kf.KeyboardHeightProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.updateValue
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.LibraryItemListener
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunityStateObserver
import life.ongo.android.app.fragments.community.MultiValueObserver
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.view.PickerListener
import life.ongo.android.app.viewmodels.LibraryViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import androidx.compose.foundation.text.k_2

class LibraryFragment : Fragment(), PickerListener, LibraryRetryListener, LibraryItemListener, KeyboardHeightListener {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LibraryViewModel
    private lateinit var profileViewModel: ProfileViewModel
    lateinit var binding: LibraryBindingBase
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    val adapter = LibraryAdapter(this, false).apply {
        itemListener = this@LibraryFragment
        setHasStableIds(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view models are looked up again each time a view is created, alongside a new
        // keyboard height provider.
        val appComponent = OGApplication.getComponent() as AppComponent
        viewModel = appComponent.libraryViewModelProvider.get()
        profileViewModel = appComponent.profileViewModelProvider.get()
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_library, parent, false)
        binding.filterToolbar.setBookmarkVisible(viewModel.isShowBookmarks)
        binding.searchEditText.run {
            // queryEditTextWatcher is declared further down, but property initializers run at
            // construction, so it exists by the time onCreateView runs.
            onFocusChangeListener = SearchFocusChangeListener(this, this@LibraryFragment)
            addTextChangedListener(queryEditTextWatcher)
            setOnEditorActionListener(SearchEditorActionListener(this@LibraryFragment))
        }
        binding.imageView.setOnClickListener(io.intercom.android.sdk.activities.a_2(this, 5))
        binding.titleView.setOnClickListener(ClickActionListener(this, 4))

        val toolbarSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
        binding.refreshLayout.run {
            // The spinner travels from 0.8 to 1.25 toolbar heights. For example, a 100 px toolbar
            // gives a start of 80 and an end of 125.
            setProgressViewOffset(true, (toolbarSize / 1.25F).toInt(),  (toolbarSize * 1.25F).toInt())
            setOnRefreshListener(ShareFragmentCallbacks(this@LibraryFragment, 3))
            // Toolbar state is restored from the view model so a recreated view matches the
            // filters that are already applied.
            binding.filterToolbar.showDownloads = viewModel.isCompletedOnly
            binding.filterToolbar.showBookmarks = viewModel.isFavoritesOnly
            binding.titleView.visibility = if (!viewModel.hasNoFilters()) View.VISIBLE else View.GONE
            // Pull-to-refresh stays off while only completed items are shown, the same rule
            // onVisibilityChanged enforces.
            isEnabled = !viewModel.isCompletedOnly
        }


        val context = binding.root.context
        val margin = w_2.l(0, context)

        binding.recyclerView.run {
            setHasFixedSize(false)
            // The count check keeps the spacing decoration and the shared scrollListener from
            // being added twice to a list that already has them. The touch listener below has no
            // such guard.
            if (itemDecorationCount < 1) {
                addItemDecoration(VerticalEdgeSpacing(margin, true))
                addOnScrollListener(scrollListener)
            }
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@LibraryFragment.adapter
            addOnItemTouchListener(touchListener)
        }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-registered with the next one.
        viewModel.allPagedList.observe(viewLifecycleOwner, SwitchCallback(this, 4))

        viewModel.filteredPagedList.observe(viewLifecycleOwner, CommunityStateObserver(this, 1))

        viewModel.catalogRepository.isLoading.observe(viewLifecycleOwner, FragmentListener(this, 3))

        viewModel.loadState.observe(viewLifecycleOwner, ViewUpdateCallback(this, 5))

        // One observer instance serves both sources, so a session change and a membership change
        // go through the same handler.
        val sessionStateObservers = SessionStateObservers(this, 2)
        viewModel.selectedSession.observe(viewLifecycleOwner, sessionStateObservers)
        AuthUtil.membershipActive.observe(viewLifecycleOwner, sessionStateObservers)

        viewModel.downloads.observe(viewLifecycleOwner, CallbackDispatcher(this, 4))

        profileViewModel.refreshing.observe(
            viewLifecycleOwner, MultiValueObserver({ isRefreshing: Any? ->
                if (isRefreshing == true) {
                    // The flag is reset to false, so each true value triggers the reapply only
                    // once.
                    profileViewModel.refreshing.updateValue(false)
                    binding.filterToolbar.applyDownloadState(binding.filterToolbar.showDownloads)
                }
            }, 1)
        )

        // The keyboard height provider is a popup that has to be attached to a window
        if (!keyboardHeightProvider.isShowing && keyboardHeightProvider.anchorView!!.windowToken != null) {
            // The popup is shown only when it is not already showing and its anchor has a window
            // token. The anchor must be non-null or the !! throws.
            keyboardHeightProvider.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                showAtLocation(keyboardHeightProvider.anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is cleared before dismissing, so no keyboard callback reaches views that
        // are being torn down.
        keyboardHeightProvider.listener = null
        keyboardHeightProvider.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        // loadState holds the category title set in onTitleChanged, so the type button is enabled
        // only while a category is chosen.
        val isValid = viewModel.loadState.value != null
        binding.filterToolbar.run {
            filterType = isValid
            updateTypeButton(isValid, isValid)
            requestLayout()
        }
        // Reattached on every resume and detached only in onDestroyView.
        keyboardHeightProvider.listener = this
        viewModel.refresh()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's callbacks start reaching the handlers below only from this point.
        binding.filterToolbar.listener = this
        val mainActivity = activity as? OGActivity
        if (mainActivity != null) {
            mainActivity.setBottomNavigationVisible(false)
            mainActivity.setToolbarContainerVisible(true)
            // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing
            // the layout.
            mainActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        k_2.D("library", null)
    }

    /**
     * Each of these four handlers follows the same order: store the value, call applyFilters once,
     * then hide the keyboard.
     */
    override fun onCancelableChanged(isCancelable: Boolean) {
        viewModel.isFavoritesOnly = isCancelable
        viewModel.applyFilters()
        // Refresh is disabled while favorites-only is on, mirroring the completed-only rule.
        binding.refreshLayout.isEnabled = !isCancelable
        hideKeyboard()
    }

    override fun onTitleChanged(title: String?) {
        viewModel.category = title
        // Also stored in loadState so that onResume can tell whether a category is set. A null
        // title clears it.
        viewModel.loadState.updateValue(title)
        viewModel.applyFilters()
        hideKeyboard()
    }

    override fun onValueChanged(value: Int?) {
        viewModel.difficulty = value
        viewModel.applyFilters()
        hideKeyboard()
    }

    override fun onVisibilityChanged(isCompletedOnly: Boolean) {
        viewModel.isCompletedOnly = isCompletedOnly
        viewModel.applyFilters()
        binding.refreshLayout.isEnabled = !isCompletedOnly
        hideKeyboard()
    }

    private val queryEditTextWatcher = object : TextWatcher {
        private var searchJob: Job? = null
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Trimming makes whitespace-only input count as empty.
            val text = s.toString().trim()
            val isEmpty = text.isEmpty()
            val hasFocus = binding.searchEditText.hasFocus()
            binding.imageView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // Clearing the field resets the query at once, with no delay, but only if a query was
            // set, so repeated empty edits do not refilter.
            if (isEmpty && viewModel.query != null) {
                viewModel.query = null
                viewModel.applyFilters()
            }
            // The emptiness flag is passed as the first argument.
            updateAdapterSearchMode(isEmpty, hasFocus)
            // Applies the query once typing has paused
            searchJob?.cancel()
            // Each keystroke cancels the previous job, so typing "yoga" quickly applies only
            // "yoga" once 500 ms pass without change. The job runs in the fragment's lifecycle
            // scope and switches to Main before touching the view model.
            searchJob = lifecycleScope.launch(Dispatchers.Default) {
                delay(500)
                if (isEmpty) return@launch
                withContext(Dispatchers.Main) {
                    viewModel.query = text
                    viewModel.applyFilters()
                }
            }
        }
    }

    override fun onSelectionChanged(isSelected: Boolean) {
        // The wording follows the new selection state. No snackbar appears if the host is not an
        // OGActivity.
        val msg = if (isSelected) {
            "Added to your Bookmarks."
        } else {
            "Removed from your Bookmarks."
        }
        (activity as? OGActivity)
            ?.showSnackbar(
                R.id.ogActivityTop,
                msg,
                icon = SnackbarIcon.CHECK,
                duration = 5000,
                top = true
            )
    }

    private fun focusSearchField() {
        binding.searchEditText.run {
            // Clearing first fires the text watcher with empty text, which drops any active query
            // before the field takes focus.
            text.clear()
            requestFocus()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun updateAdapterSearchMode(isCancelable: Boolean, hasFocus: Boolean) {
        // The search header appears only when the field is focused, the first argument is true and
        // no filter is set. Every call rebinds all rows.
        adapter.searchHeaderShown = hasFocus && isCancelable && viewModel.hasNoFilters()
        adapter.notifyDataSetChanged()
    }

    override fun onRetry() {
        // A retry returns the user to an empty, focused search field with the keyboard requested.
        focusSearchField()
    }

    override fun onKeyboardHeightChanged(height: Int) {
        val searchEditText = binding.searchEditText
        // A height of zero or less is treated as the keyboard being closed, so the field loses
        // focus. With no filters set, the title then hides.
        if (height <= 0) searchEditText.clearFocus() else searchEditText.requestFocus()
        binding.titleView.visibility =
            if (!viewModel.hasNoFilters() || searchEditText.hasFocus()) View.VISIBLE else View.GONE
    }

    /**
     * Only single taps are handled, and each one hides the keyboard.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            hideKeyboard()
            return super.onSingleTapUp(e)
        }
    })

    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // Returning false lets every touch continue to the list and its items. The detector
            // only observes them.
            return false
        }
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
    }

    // Hides the filter toolbar after scrolling past its height and shows it again near the start of a scroll
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Sum of vertical scroll deltas since the last idle or settling state. Upward scrolls
        // subtract from it.
        private var scrolledOffset = 0

        private val viewHeight: Int by lazy {
            val res = binding.root.context.resources
            res.getDimensionPixelSize(R.dimen.catalog_toolbar_height)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With a 100 px toolbar, downward deltas of 40, 40 and 30 reach 110 and hide it.
            // Offsets from 2 to 100 leave the visibility as it is.
            scrolledOffset += dy
            when {
                scrolledOffset > viewHeight -> binding.filterToolbar.visibility = View.GONE
                scrolledOffset < 2 -> binding.filterToolbar.visibility = View.VISIBLE
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // Resetting on idle or settling makes each new drag measure from zero, so it
                // starts below 2, which shows the toolbar again.
                scrolledOffset = 0
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
