/*
 * Shows the subscription settings screen. The plan is loaded through the view model on creation
 * and on pull-to-refresh, the loading flag drives the refresh indicator, and the secondary button
 * is enabled only while the plan value is non-null. The underlined title opens the cancellation
 * bottom sheet on the parent fragment manager. A second observer on the same plan LiveData is a
 * FragmentEventCallbacks built with this fragment. Each resume hides the toolbar logo and shows
 * the toolbar container when the host is an OGActivity.
 */
package life.ongo.android.app.fragments.subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android.R
import app.databinding.ListScreenBinding
import app.di.AppComponent
import app.callbacks3.FragmentEventCallbacks
import app.ongo.clicklisteners.MultiTargetClickListener
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionSettingsFragment: Fragment() {

    lateinit var viewModel: SubscriptionCancellationViewModel
    lateinit var binding: ListScreenBinding

    //Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = (OGApplication.component as AppComponent).subscriptionCancellationViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_settings, container, false)

        // Set on refresh listener
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadSubscriptionPlan()
        }

        // Set secondary button on click listener: without a plan it opens the paywall
        binding.secondaryButton.setOnClickListener(MultiTargetClickListener(this, 9))

        // Set text
        val appName = getString(R.string.app_name)
        // The app name fills the disclaimer's format argument.
        val disclaimer = getString(R.string.settings_subscription_disclaimer, appName)
        binding.firstText.text = disclaimer

        // Create underlined textView
        binding.titleText.apply {
            // OR-ing keeps the existing paint flags and only adds the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Each tap creates and shows a new dialog instance with no tag.
                SubscriptionCancellationDialogFragment().show(parentFragmentManager, null)
            }
        }

        // Set observers
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it
        }
        viewModel.subscriptionPlan.observe(viewLifecycleOwner) {
            binding.secondaryButton.isEnabled = it != null
        }
        // The plan's title, details and cancel button
        viewModel.subscriptionPlan.observe(viewLifecycleOwner, FragmentEventCallbacks(this, 4))
        // Load data
        viewModel.loadSubscriptionPlan()

        // Return root view
        return binding.root
    }

    override fun onResume() {
        // This runs on every resume, so the toolbar settings come back after returning from
        // another screen.
        super.onResume()
        val activity = activity
        val ogActivity: OGActivity
        // Hosts other than OGActivity are left unchanged.
        if (activity is OGActivity) {
            ogActivity = activity
            ogActivity.setToolbarLogoVisible(false)
            ogActivity.setToolbarContainerVisible(true)
        }
    }


}
