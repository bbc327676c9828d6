/*
 * Shows the legacy paywall screen. onCreateView builds the view, takes the auth and payment
 * helpers from the app component and registers the fragment as the payment manager's callback
 * listener. The manager's product flow drives the error panel, and its sync callbacks close the
 * screen or show an error dialog. The listener is set in onCreateView and onResume and cleared in
 * onStop. Bottom navigation and the action bar are hidden while the paywall is up and restored in
 * onPause. navigateAway decides where to go once a purchase succeeds.
 */
package life.ongo.android.app.fragments.payments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.PaymentsFragmentBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.DispatchingClickListener
import life.ongo.android.app.managers.ManagerCallbacks
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.PaymentException
import life.ongo.android.app.utils.AuthUtil
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import helpers.navController
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.text.k_2
import observers.ManagerBusyObserver
import colors.ensureContrast
import app.di.AppComponent
import logging.Logger

class LegacyPaymentFragment: Fragment(), ManagerCallbacks {

    /**
     * These three are assigned in onCreateView, and the purchase extensions read them too;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentsFragmentBaseBinding
    lateinit var authUtil: AuthUtil
    lateinit var paymentManager: OGPaymentManager
    /**
     * Read lazily from the fragment's arguments; it supplies the context string, the follow-up
     * direction and the overrideTabBar flag.
     */
    private val navArgs by navArgs<PaymentFragmentArgs>()

    /**
     * Holds whether the action bar was showing before onViewCreated hid it, so onPause re-shows
     * only a bar that was visible; it stays true when there is no bar.
     */
    private var actionBarShown = true
    /**
     * Holds UNKNOWN until onCreateView parses the argument; it picks navigateAway's branch and is
     * sent as the context value on every k_2 call.
     */
    var paywallContext: PaywallContext = PaywallContext.UNKNOWN

    companion object {
        /**
         * Onboarding starts OGActivity and finishes the hosting activity, so the paywall is not
         * left behind. Any other context pops the paywall and then passes the optional direction
         * with the nav controller to x.Y. With no direction, the user stays on the previous
         * destination.
         */
        fun navigateAway(fragment: LegacyPaymentFragment) {
            if (fragment.paywallContext == PaywallContext.ONBOARDING) {
                fragment.startActivity(Intent(fragment.context, OGActivity::class.java))
                fragment.activity?.finish()
            } else {
                val direction = fragment.navArgs.direction
                fragment.navController().popBackStack()
                if (direction != null) {
                    x.Y(fragment.navController(), direction)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false)

        // An `as` cast, so a component that is not an AppComponent throws ClassCastException here.
        val component = OGApplication.getComponent() as AppComponent
        authUtil = component.authUtilProvider.get()
        paymentManager = component.paymentManagerProvider.get()

        // This must run before onViewCreated, which reads paywallContext for the onboarding check.
        paywallContext = PaywallContext.fromString(navArgs.context)

        binding.cancelButton.setOnClickListener(DispatchingClickListener(this, 6))

        // Contrast of the translucent colors against the primary color; the results are not used.
        val primaryTextColor = requireContext().getColor(R.color.colorPrimary)
        val white = requireContext().getColor(R.color.white_50a)
        val gray = requireContext().getColor(R.color.ogGray6_50a)

        ensureContrast(white, primaryTextColor)
        ensureContrast(gray, primaryTextColor)

        // Registered before collection starts so manager callbacks reach this fragment.
        paymentManager.listener = this

        // Tied to the view lifecycle, so observation ends when the view is destroyed even if the
        // fragment lives on.
        paymentManager.busyState.observe(viewLifecycleOwner, ManagerBusyObserver(4))

        lifecycleScope.launch {
            // A PaymentException swaps the subscribe button for the error panel and shows its
            // string resource with clickable links; any other error is only logged. catch sees
            // upstream failures only, and the flow ends either way.
            paymentManager.availableProducts.catch { e ->
                if (e is PaymentException) {
                    binding.paymentsFragmentErrorContainer.visibility = View.VISIBLE
                    binding.paymentsFragmentSubscribeButton.visibility = View.GONE

                    binding.errorText.setText(e.msgStrId)
                    binding.errorText.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    Logger.logError(e)
                }
            }
                    .collect { plansPairs ->
                        plansPairs.toList()
                    }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Undoes onResume and onViewCreated: bottom navigation returns unless the caller asked to
        // override the tab bar, and the action bar returns only if it was showing before.
        val main = activity as? OGActivity
        if (!navArgs.overrideTabBar && main != null) {
            main.setBottomNavigationVisible(visible = true)

        }
        if (actionBarShown && main != null) {
            main.supportActionBar?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered again because onStop clears the listener; a fragment coming back to the
        // foreground would otherwise get no callbacks.
        paymentManager.listener = this
        if (!navArgs.overrideTabBar) {
            (activity as? OGActivity)?.setBottomNavigationVisible(false)
        }

        // Runs on every resume, so returning to the screen repeats this call.
        k_2.C("paywall-presented", mapOf(
                "context" to paywallContext.context
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the action bar
        val main = activity as? OGActivity
        val actionBar = main?.supportActionBar
        this.actionBarShown = actionBar?.isShowing ?: true
        actionBar?.hide()

        // Only the onboarding context makes this extra call, and it happens once per created view
        // rather than per resume.
        if (paywallContext == PaywallContext.ONBOARDING) {
            k_2.C("initial-present-onboarding-paywall", null)
        }

        k_2.D("paywall", mapOf(
                "context" to paywallContext.context
        ))
    }

    /**
     * A starting sync closes the paywall with a plain pop, skipping navigateAway's onboarding
     * branch.
     */
    override fun onSyncStarted() {
        navController().popBackStack()
    }

    override fun onSyncFinished() {
        // Not interested in this event
    }

    override fun onSyncError(prompt: String) {
        // Posted to the main dispatcher so the dialog is built on the UI thread. If the fragment
        // is detached by then, requireContext throws and the catch logs it.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                AlertDialog.Builder(requireContext())
                        .setTitle(R.string.error)
                        .setMessage(prompt)
                        .setPositiveButton(R.string.ok,null)
                        .show()
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        paymentManager.listener = null
    }
}
