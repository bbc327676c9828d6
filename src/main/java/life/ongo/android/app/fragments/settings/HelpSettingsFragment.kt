/*
 * Builds the help screen from the prefs_help XML and sends each entry's click to a navigation
 * action, a browser page or the support helper. onCreatePreferences first pulls the client, view
 * model and support helper from the application component, then inflates the XML, then attaches
 * listeners. So the feature flag and the subscription plan are each read once, at setup, and later
 * changes to either do not alter what a click does until the preferences are rebuilt.
 */
package life.ongo.android.app.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ongo.client.android.R
import com.devcycle.sdk.android.api.DVCClient
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import support.SupportUtil

class HelpSettingsFragment : PreferenceFragmentCompat() {
    companion object {
        private val helpPreferenceKeys = listOf(
            "faq",
            "support",
            "subscription",
            "delete_account",
        )
    }

    /**
     * These three are filled only in onCreatePreferences; reading them earlier throws, because
     * they are lateinit.
     */
    lateinit var tracker: SupportUtil
    lateinit var dvcClient: DVCClient
    lateinit var viewModel: SubscriptionCancellationViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        (OGApplication.getComponent() as AppComponent).also {
            dvcClient = it.devCycleClientProvider.get()
            viewModel = it.subscriptionCancellationViewModelProvider.get()
            tracker = it.subscriptionApiProvider.get()
        }
        setPreferencesFromResource(R.xml.prefs_help, rootKey)
        // The flag value must be a Boolean or the cast throws. This line only ever makes the
        // subscription entry visible; it never hides it.
        if (dvcClient.j(OGFeatureFlags.SUBSCRIPTION_CANCELLATION.id).value as Boolean) {
            findPreference<Preference>("subscription")?.isVisible = true
        }
        // Only "subscription" and "delete_account" get a navigation action in this loop. "faq" and
        // "support" fall to the else branch; support gets its listener further down.
        helpPreferenceKeys.forEach { preferenceKey ->
            val action = if (preferenceKey == "subscription") {
                ActionOnlyNavDirections(R.id.action_helpSettingsFragment_to_subscriptionSettingsFragment)
            } else if (preferenceKey == "delete_account") {
                // The plan is read once, when the preferences are built. If the LiveData has no
                // value yet, plan is null and the plain delete dialog is chosen.
                val plan: SubscriptionPlan? = viewModel.subscriptionPlan.value
                // With a null plan, plan?.provider is null and so not NONE, but nextPaymentDate is
                // also null, so the delete dialog wins. Example: provider NONE with any date gives
                // the delete dialog; any other provider with a next payment date gives the
                // active-subscription dialog.
                if (plan?.provider != SubscriptionProvider.NONE && plan?.nextPaymentDate != null) {
                    ActionOnlyNavDirections(R.id.action_helpSettingsFragment_to_activeSubscriptionDialogFragment)
                } else {
                    ActionOnlyNavDirections(R.id.action_helpSettingsFragment_to_deleteAccountDialogFragment)
                }
            } else {
                // Skipping here keeps keys without an action from getting a listener in this loop.
                return@forEach
            }
            findPreference<Preference>(preferenceKey)?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    findNavController().navigate(action)
                    // Returning true marks the click as handled.
                    true
                }
        }
        findPreference<Preference>("tos")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The page opens in whichever app handles ACTION_VIEW for this URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/other/terms")))
            true
        }
        findPreference<Preference>("privacy")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/other/privacy")))
            true
        }
        findPreference<Preference>("support")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            tracker.openSupport(requireActivity())
            true
        }
    }

    /**
     * Shows the bottom navigation and toolbar container but hides the logo, as the main settings
     * screen does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }
}
