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
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationConfirmationFragment : Fragment() {

    lateinit var binding: DualButtonBinding
    lateinit var viewModel: SubscriptionCancellationViewModel

    // Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = (OGApplication.instance.component as AppComponent).subscriptionCancellationViewModelProvider.get()
        // set binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_confirmation, container, false)

        // set onclick listeners
        binding.primaryButton.setOnClickListener {
            // The primary button steps back by popping the back stack, while the secondary button
            // closes the whole hosting activity.
            parentFragmentManager.popBackStack()
        }
        binding.secondaryButton.setOnClickListener {
            // activity is null when the fragment is detached, so the safe call turns the click
            // into a no-op then.
            activity?.finish()
        }

        // return view
        return binding.root
    }

}
