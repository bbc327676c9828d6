/*
 * Shows the confirmation screen of the cancellation flow. It fetches a
 * SubscriptionCancellationViewModel from the app component, inflates the confirmation layout into
 * a DualButtonBinding, and gives each of its two buttons a click listener built with this
 * fragment. It then returns the bound root view.
 */
package life.ongo.android.app.fragments.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ongo.client.android.R
import app.databinding.DualButtonBinding
import app.di.AppComponent
import app.library.adapters.ActionClickListener
import life.ongo.android.app.adapters.library.holder.DispatchingClickListener
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationConfirmationFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DualButtonBinding
    lateinit var viewModel: SubscriptionCancellationViewModel

    // Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The cast needs OGApplication.component to be an AppComponent; any other type throws
        // ClassCastException before the view exists.
        viewModel = (OGApplication.component as AppComponent).subscriptionCancellationViewModelProvider.get()
        // set binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_confirmation, container, false)

        // set onclick listeners
        // The primary button goes on to the survey, the secondary one keeps the plan and closes the dialog
        binding.primaryButton.setOnClickListener(ActionClickListener(this, 6))
        binding.secondaryButton.setOnClickListener(DispatchingClickListener(this, DispatchingClickListener.SUBSCRIPTION_CANCELLATION_STAY_ON_PLAN_CLICKED))

        // return view
        return binding.root
    }

}
