/*
 * Shows the account-setup goal step: a list of selectable goals built from parallel string arrays,
 * and a Next button. Next saves the chosen goal, then either opens the main activity or moves to
 * the payment screen. Choosing an option stores it in selectedGoal and swaps in a fresh adapter so
 * the check mark follows the choice. The binding and communityManager are only set in
 * onCreateView, so every later callback depends on that having run first.
 */
package life.ongo.android.app.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppComponent
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.AccountSetupGoalBase
import api.models.CommunityAccountParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupOptionAdapter
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.onboarding.AccountSetupOption
import life.ongo.android.app.utils.AuthUtil

class AccountSetupGoalFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {
    private var selectedGoal: String? = null

    /**
     * This is fetched from the application component inside onCreateView; it is not set before
     * that.
     */
    lateinit var communityManager: OGCommunityManager
    private lateinit var binding: AccountSetupGoalBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_setup_goal, container, false)
        communityManager = (OGApplication.component as AppComponent).communityManagerProvider.get()

        binding.run {
            goalRecyclerView.setHasFixedSize(true)
            goalRecyclerView.layoutManager = LinearLayoutManager(goalRecyclerView.context)
            goalRecyclerView.adapter = createOptionAdapter()
            // A text view is hidden when the string resource checked for it is blank, so an empty
            // resource leaves no visible gap.
            getString(R.string.account_setup_goal_subheader).also {
                if (it.isBlank()) {
                    headerText.visibility = View.GONE
                }
            }
            getString(R.string.account_setup_goal_later).also {
                if (it.isBlank()) {
                    subheaderText.visibility = View.GONE
                }
            }
            nextButton.setOnClickListener { onNextSelected() }
        }
        return binding.root
    }

    /**
     * A blank value is ignored, which keeps the previous choice. Rows are not updated in place;
     * the adapter is rebuilt, and only the option whose value equals this one comes back checked.
     */
    override fun onOptionSelected(value: String) {
        if (value.isNotBlank()) {
            selectedGoal = value
            binding.goalRecyclerView.adapter = createOptionAdapter(value)
            binding.nextButton.isEnabled = selectedGoal != null
        }
    }

    override fun onResume() {
        super.onResume()
        k_2.D("onboarding-goal", null)
    }

    /**
     * Labels and values are paired by index, so values needs at least as many entries as labels or
     * values[i] throws. An option is checked only when its value equals selected. With the default
     * null nothing matches, so the first display shows no choice.
     */
    private fun createOptionAdapter(selected: String? = null): AccountSetupOptionAdapter {
        val labels = resources.getStringArray(R.array.account_setup_goal_labels)
        val values = resources.getStringArray(R.array.account_setup_goal_values)
        val iconsArray = resources.obtainTypedArray(R.array.account_setup_goal_icons)
        val options = arrayListOf<AccountSetupOption>()

        for (i in labels.indices){
            val value = values[i]
            options.add(
                AccountSetupOption(
                    title = labels[i],
                    value = value,
                    checked = value == selected
                )
            )
        }

        // The typed array is recycled before returning because obtainTypedArray hands out a pooled
        // resource that must be released.
        iconsArray.recycle()
        return AccountSetupOptionAdapter(options = options, listener = this)
    }

    /**
     * The goal is saved on the IO dispatcher before the route is chosen, and the UI steps switch
     * back to Main. selectedGoal is sent as null if no option was picked.
     */
    fun onNextSelected() {
        lifecycleScope.launch(Dispatchers.IO) {
            communityManager.saveCommunityAccountInfo(
                CommunityAccountParams(
                    goal = selectedGoal
                )
            )
            k_2.C("signup-onboarding-complete", null)
            // Only an explicit false membership shows payments; null counts as active. So payments
            // show when the community allows them and membership is known to be inactive.
            val showPayments = OGCommunityManager.currentCommunity?.allowPayments == true && AuthUtil.membershipActive.value == false
            if (!showPayments) {
                withContext(Dispatchers.Main) {
                    // Starting the main activity and finishing this one means Back does not return
                    // to setup.
                    startActivity(Intent(context, OGActivity::class.java))
                    activity?.finish()
                }
            } else {
                // Only context and overrideTabBar are set here; direction keeps its null default
                // in the Bundle.
                val action = AccountSetupGoalFragmentDirections.actionAccountSetupGoalFragmentToAccountSetupPaymentFragment(
                    context = PaywallContext.ONBOARDING.context,
                    overrideTabBar = false
                )
                withContext(Dispatchers.Main) {
                    x.Y(findNavController(), action)
                }
            }
        }
    }
}
