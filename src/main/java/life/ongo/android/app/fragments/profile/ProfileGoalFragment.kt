/*
 * Lets the signed-in user pick a goal from a list built from paired label and value string arrays.
 * Picking a non-blank value saves it as community account info on an IO coroutine, reloads the
 * logged-in user's profile, then switches to the main thread to navigate back. The manager and
 * view model come from the app component in onCreateView, so a selection relies on that having
 * run.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.AccountSetupGoalBase
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupOptionAdapter
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import life.ongo.android.app.viewmodels.ProfileViewModel
import api.models.CommunityAccountParams
import helpers.SearchUtil

class ProfileGoalFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {

    lateinit var communityManager: OGCommunityManager
    lateinit var viewModel: ProfileViewModel

    lateinit var binding: AccountSetupGoalBase
    override fun onOptionSelected(value: String) {
        if (value.isNotBlank()) {
            // The save and the profile reload run in order on the IO dispatcher, so the reload
            // sees the new goal; only navigation needs the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                communityManager.saveCommunityAccountInfo(CommunityAccountParams(goal = value))
                viewModel.loadLoggedInUserProfile(true)
                withContext(Dispatchers.Main) {
                    // The work may end after the fragment has left its host, so navigation is
                    // skipped then.
                    if (host != null && isAdded) {
                        SearchUtil.findNavController(this@ProfileGoalFragment).navigateUp()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_setup_goal,
            container,
            false
        )

        // Dependency injection
        val app = OGApplication.getComponent() as AppComponent
        communityManager = app.communityManagerProvider.get()
        viewModel = app.profileViewModelProvider.get()

        // Hide the views that are not useful for this fragment
        binding.progressIndicator.visibility = View.GONE
        binding.nextButton.visibility = View.GONE

        // Get the names and the icons for the different goals
        val stringArray =
            resources.getStringArray(R.array.account_setup_goal_labels)
        val values = resources.getStringArray(R.array.account_setup_goal_values)
        val iconArray = resources.obtainTypedArray(R.array.account_setup_goal_icons)

        // Populate the options
        val dataSet: MutableList<AccountSetupOption> = mutableListOf()

        // Labels and values are paired by index, so the values array needs at least as many
        // entries as the labels. For example, with 3 labels, indices 0 to 2 are read from both
        // arrays; fewer values throws.
        for (i in stringArray.indices) {
            stringArray[i].let { item ->
                dataSet.add(AccountSetupOption(item, values[i], false))
            }
        }
        // Recycle the declared typed array
        iconArray.recycle()

        // Populate the recycler view (with possible goals to achieve)
        val adapter = AccountSetupOptionAdapter(ArrayList(dataSet), this)
        binding.goalRecyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        return binding.root
    }

    /**
     * The bottom navigation stays hidden while picking a goal; ProfileFragment makes it visible
     * again in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        (activity as? OGActivity)?.setBottomNavigationVisible(false)
    }
}
