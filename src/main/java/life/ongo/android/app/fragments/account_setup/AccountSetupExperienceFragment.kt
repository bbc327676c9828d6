/*
 * Onboarding screen where the user picks one experience option, built from parallel label and
 * value arrays in resources, and then moves on. Each selection rebuilds the list with a fresh
 * adapter so the chosen value shows as selected, and it enables the next button. On next, the
 * choice is saved on an IO coroutine. A navigation action is then picked from the current member
 * and community state and applied on the main thread. When no action applies, OGActivity is
 * started and the host activity is finished.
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
import androidx.recyclerview.widget.LinearLayoutManager
import api.models.CommunityAccountParams
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.AccountSetupExperienceBinding
import app.di.AppComponent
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
import helpers.SearchUtil as FragmentNavigation

class AccountSetupExperienceFragment : Fragment(), AccountSetupOptionAdapter.OnOptionSelectedListener {

    lateinit var binding: AccountSetupExperienceBinding

    lateinit var communityManager: OGCommunityManager
    lateinit var authenUtil: AuthUtil

    /**
     * Null until a non-blank option is chosen; it is sent to the save call as it stands.
     */
    private var selectedValue: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_setup_exp,
            container,
            false
        )

        // The cast throws if the application component is not an AppComponent, so both
        // dependencies are ready only after this point.
        val component = OGApplication.getComponent() as AppComponent
        communityManager = component.communityManagerProvider.get()
        authenUtil = component.authUtilProvider.get()

        with (binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // A null selection builds the list with no option marked.
            adapter = createAdapter(null)
        }

        // A blank resource string hides the optional text without any layout change.
        if (getString(R.string.account_setup_exp_subheader).isBlank()) {
            binding.subheaderText.visibility = View.GONE
        }

        if (getString(R.string.account_setup_exp_later).isBlank()) {
            binding.laterText.visibility = View.GONE
        }

        binding.nextButton.setOnClickListener { onNextSelected() }

        return binding.root
    }

    override fun onOptionSelected(value: String) {
        // Blank values are ignored, so the current selection and the button state stay as they
        // were.
        if (value.isBlank()) return
        selectedValue = value
        // A new adapter rebuilds every option, so only the new value is marked; values ["a","b"]
        // with "b" chosen give flags false, true.
        binding.recyclerView.adapter = createAdapter(selectedValue)
        binding.nextButton.isEnabled = selectedValue != null
    }

    override fun onResume() {
        super.onResume()

        k_2.D("onboarding-experience", null)
    }

    /**
     * Labels and values are paired by index, so the values array needs at least as many entries as
     * the labels array or indexing throws.
     */
    fun createAdapter(selectedValue: String?): AccountSetupOptionAdapter {
        val labels = resources.getStringArray(R.array.account_setup_exp_labels)
        val values = resources.getStringArray(R.array.account_setup_exp_values)
        val icons = resources.obtainTypedArray(R.array.account_setup_exp_icons)

        val options = arrayListOf<AccountSetupOption>()
        labels.size.let { size ->
            repeat(size) { i ->
                val value = values[i]
                // Matching is by value, so duplicate values would all show as selected.
                val selected = value == selectedValue
                options.add(AccountSetupOption(labels[i], value, selected))
            }
        }

        // The typed array is released here, and its entries are never read.
        icons.recycle()

        return AccountSetupOptionAdapter(options, this)
    }

    fun onNextSelected() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The save runs before the member is read, so the branch below sees state after the
            // save.
            communityManager.saveCommunityAccountInfo(CommunityAccountParams(selectedValue))
            val member = OGCommunityManager.currentMember

            // Order matters: a member with no goal always goes to the goal step, even when the
            // paywall conditions hold.
            val action = when {
                member?.goal == null -> {
                    k_2.C("signup-advance-next", null)
                    AccountSetupExperienceFragmentDirections.actionAccountSetupExperienceFragmentToAccountSetupGoalFragment()
                }

                // The paywall needs payments allowed, membershipActive exactly false (null does
                // not count) and a failed membership check.
                OGCommunityManager.currentCommunity?.allowPayments == true && AuthUtil.membershipActive.value == false && !authenUtil.checkMemberShip() -> {
                    AccountSetupExperienceFragmentDirections.actionToPaywall(paywallContext = PaywallContext.ONBOARDING.context)
                }

                else -> null
            }

            if (action != null) {
                // Navigation and activity calls must run on the main thread, so control leaves IO
                // here.
                withContext(Dispatchers.Main) {
                    x.Y(FragmentNavigation.findNavController(this@AccountSetupExperienceFragment), action)
                }
            } else {
                withContext(Dispatchers.Main) {
                    val intent = Intent(context, OGActivity::class.java)
                    startActivity(intent)
                    // Finishing the host activity removes it from the back stack under the newly
                    // started OGActivity.
                    activity?.finish()
                }
            }
        }
    }

}
