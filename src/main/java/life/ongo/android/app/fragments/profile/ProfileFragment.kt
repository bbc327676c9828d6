/*
 * Shows a user's profile: either the signed-in user's own profile when the "Arg : User Id"
 * argument is missing or empty, or another user's profile when it holds an id. The shared
 * ProfileViewModel loads the profile and a paged timeline, and LiveData observers push both into
 * one ProfileTimelineAdapter. Results for report and block are shown as toasts. onCreateView must
 * run first, since it fills the lateinit fields and only at its end calls setHasOptionsMenu, after
 * which the menu callbacks read those fields.
 */
package life.ongo.android.app.fragments.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.devcycle.sdk.android.api.DVCClient
import app.databinding.RecyclerRefreshBindingBase as RecyclerRefreshBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.profile.holder.ProfileItemListener
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.viewmodels.CommunityViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import livedata.valueIfMutable
import logging.Logger
import kotlin.collections.mapOf
import helpers.SearchUtil
import support.SupportUtil
import vh.ProfileTimelineAdapter

/**
 * The adapter calls back into this fragment through ProfileItemListener, so deleting timeline
 * items and opening other profiles run through onSyncRequested and onUserNameChanged.
 */
class ProfileFragment : Fragment(), ProfileItemListener {

    lateinit var profileViewModel: ProfileViewModel
    lateinit var communityViewModel: CommunityViewModel
    lateinit var supportUtil: SupportUtil
    lateinit var dvcClient: DVCClient
    lateinit var binding: RecyclerRefreshBinding
    /**
     * The adapter is created once per fragment instance, so it lives longer than each view that
     * binds it.
     */
    val adapter = ProfileTimelineAdapter().apply {
        listener = this@ProfileFragment
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        val userId = arguments?.getString("Arg : User Id")
        // A missing or empty argument means the own profile, which gets the full menu and the
        // action bar title.
        if (!userId.isNullOrEmpty()) {
            // Another user's profile only gets the user menu
            inflater.inflate(R.menu.menu_profile_user, menu)
        } else {
            val favoritesFeatureFlag =
                dvcClient.j(OGFeatureFlags.FAVORITES.id).value as Boolean
            inflater.inflate(R.menu.menu_profile, menu)
            menu.findItem(R.id.menuProfileBookmark).isVisible = favoritesFeatureFlag
            // This may be null on the first menu pass; the userProfile observer calls
            // invalidateOptionsMenu, so this runs again once the profile arrives and the title is
            // then set.
            val currentUser = profileViewModel.userProfile.value?.user
            currentUser?.fullName?.let {
                (activity as? OGActivity)?.supportActionBar?.setTitle(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is fetched from the app component rather than scoped to this fragment, so
        // any profile left from an earlier screen is still in it; the block below decides whether
        // to keep it.
        val app = OGApplication.getComponent() as AppComponent
        profileViewModel = app.profileViewModelProvider.get()
        communityViewModel = app.communityViewModelProvider.get()
        supportUtil = app.subscriptionApiProvider.get()
        dvcClient = app.devCycleClientProvider.get()

        val userId = arguments?.getString("Arg : User Id")
        val currentUserId = OGUser.getCurrentUserId()
        // Own profile with no user signed in, or already showing the signed in user: keep the data
        val ownProfileShown = userId.isNullOrEmpty() && (currentUserId == null ||
                profileViewModel.userProfile.value?.user?.objectId == currentUserId)
        // Stale data is dropped only when the loaded user is not the one to be shown. For example,
        // userId "A" with loaded profile "B" clears it; no userId with current user "C" and loaded
        // "C" keeps it; no userId with current user "C" and loaded "B" clears it, since null
        // differs from "B".
        if (!ownProfileShown && userId != profileViewModel.userProfile.value?.user?.objectId) {
            with(profileViewModel.profileTimelineDataSourceFactory) {
                // An empty userId plus invalidate makes the timeline source reload, so the earlier
                // user's items are not shown while the new profile loads.
                this.userId = ""
                dataSource?.invalidate()
            }
            // Clear the user data
            profileViewModel.userProfile.valueIfMutable = null
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        )

        // Pull-to-refresh uses the same own-or-other split as the first load but passes true
        // instead of false.
        binding.refreshLayout.setOnRefreshListener {
            if (userId.isNullOrEmpty()) {
                profileViewModel.loadLoggedInUserProfile(true)
            } else {
                profileViewModel.loadUserProfile(userId, true)
            }
        }

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(context)
            .apply {
                orientation = LinearLayoutManager.VERTICAL
                isItemPrefetchEnabled = true
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(false)

        // A new profile rebinds every row, because the header and goal rows do not come from the
        // paged list.
        profileViewModel.userProfile.observe(viewLifecycleOwner) {
            // The header and goal rows read the loaded profile from the adapter.
            adapter.profile = it
            adapter.notifyDataSetChanged()
            activity?.invalidateOptionsMenu()
        }

        profileViewModel.pagedList.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(it as androidx.paging.PagedList<life.ongo.android.app.models.api.profile.OGProfileTimelineItem>)
        }

        profileViewModel.loading.observe(viewLifecycleOwner) {
            // Only an explicit false triggers the full rebind; true and null are ignored.
            if (it == false) {
                adapter.notifyDataSetChanged()
            }
        }

        profileViewModel.reportResult.observe(viewLifecycleOwner) {
            val message = if (it) {
                getString(R.string.community_report_success)
            } else {
                getString(R.string.community_report_error)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        profileViewModel.blockResult.observe(viewLifecycleOwner) {
            // The second value of the pair carries the success flag; on success the hosting
            // activity is finished, which leaves the blocked user's profile.
            val message = if (it.second) {
                getString(R.string.community_block_success)
            } else {
                getString(R.string.community_block_error)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            it.second.let { success ->
                if (success) {
                    requireActivity().finish()
                }
            }
        }

        // The first load passes false; the refresh listener above passes true.
        if (userId.isNullOrEmpty()) {
            profileViewModel.loadLoggedInUserProfile(false)
        } else {
            profileViewModel.loadUserProfile(userId, false)
        }

        // This is called at the end of onCreateView, so onCreateOptionsMenu and
        // onOptionsItemSelected run only after the fields they read have been assigned.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Block and report both yield a dialog builder; every other item yields null and falls
        // through to the second when.
        val externalUserProfileDialog = when (item.itemId) {

            R.id.menuProfileBlock -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.community_block_dialog_title)
                    .setMessage(R.string.community_block_dialog_message)
                    .setPositiveButton(
                        R.string.block,
                        BlockUserClickListener(this)
                    )
                    .setNegativeButton(R.string.cancel, ProfileDialogClickListener())
            }

            R.id.menuProfileReport -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.community_report_dialog_title)
                    .setItems(
                        R.array.community_report_reasons,
                        ReportReasonClickListener(this)
                    )
                    .setNegativeButton(R.string.cancel, ProfileDialogClickListener())
            }

            else -> null
        }

        // In case an external profile menu item is pressed, show dialog
        externalUserProfileDialog?.let {
            // The dialog's click listeners take this fragment, so the chosen action reaches
            // profileViewModel.
            it.create().show()
            return true
        }

        // Menu items that don't open a dialog
        when (item.itemId) {
            // Bookmarks switch the bottom navigation to the library tab and set refreshing to
            // true.
            R.id.menuProfileBookmark -> {
                (activity as OGActivity).run {
                    bottomNavigationView.selectedItemId = R.id.libraryFragment
                }
                profileViewModel.refreshing.valueIfMutable = true
                return true
            }
            R.id.menuProfileHelp -> {
                k_2.C("profile-help-pressed", null)
                supportUtil.openSupport(activity)
                return true
            }
            R.id.menuProfileSettings -> {
                k_2.C("profile-settings-pressed", null)
                x.Y(
                    SearchUtil.findNavController(this),
                    ProfileFragmentDirections.actionProfileFragmentToSettingsFragment()
                )
                return true
            }
            else -> Logger.e("Profile: Unhandled menu item!")
        }

        // Returning false tells the framework the item was not handled here.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get a reference to the Activity
        (activity as? OGActivity)?.run {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
        // When no user is signed in, an empty string is sent as the user value.
        val user = OGUser.getCurrentUserId() ?: ""
        k_2.D("user-profile", mapOf(Pair("user", user)))
    }

    /**
     * The delete only runs if the user confirms; without a context, which happens when the
     * fragment is detached, no dialog is shown and nothing is deleted.
     */
    override fun onSyncRequested(item: OGObject?, type: OGSyncType) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.profile_item_delete_title)
                .setMessage(R.string.profile_item_delete_message)
                .setPositiveButton(
                    R.string.profile_item_delete_title,
                    DeleteItemClickListener(item, type, it)
                )
                .setNegativeButton(R.string.cancel, ProfileDialogClickListener())
                .create()
                .show()
        }
    }

    override fun onUserNameChanged(name: String?) {
        SearchUtil.openUserProfile(this, name)
    }

    /**
     * onCreate runs before onCreateView, so the adapter flag is set before the recycler view binds
     * the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If we are viewing someone else's profile
        val userId = arguments?.getString("Arg : User Id")
        adapter.isOwner = !userId.isNullOrEmpty()
    }

    override fun onResume() {
        super.onResume()
        (activity as? OGActivity)?.setCommunityFabVisible(false)
    }

    companion object
}
