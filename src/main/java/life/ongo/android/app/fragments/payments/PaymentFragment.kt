/*
 * Shows a paywall. Plans emitted by the view model's purchasesFlow fill a RecyclerView, the
 * adapter's bestValuePlan is preselected, and the subscribe button checks membership before it
 * starts a purchase. Payment progress comes back through the ManagerCallbacks methods, because
 * onCreateView sets this fragment as the payment manager's listener and onDestroyView clears it.
 * The view model, binding and adapter are shared by all handlers, so onCreateView must assign the
 * view model and binding before the lifecycle-bound block in init uses them. On success it either
 * restarts OGActivity for onboarding or pops back and optionally follows a navigation direction.
 */
package life.ongo.android.app.fragments.payments

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.compose.ui.graphics.h_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PaymentsFragmentBaseBinding
import app.di.AppComponent
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.measurement.internal.w_2
import helpers.SearchUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.ManagerCallbacks
import life.ongo.android.app.managers.PaymentException
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.PaymentViewModel
import logging.Logger
import org.threeten.bp.Period
import ui.decoration.VerticalEdgeSpacing
import java.util.regex.Pattern

class PaymentFragment : Fragment(),
                        ManagerCallbacks {
    private val navArgs: PaymentFragmentArgs by navArgs()
    lateinit var binding: PaymentsFragmentBaseBinding
    /**
     * Null until purchasesFlow first emits. Each emission replaces it, so the selection observer
     * always reads the current adapter and does nothing before the first emission.
     */
    private var adapter: PaymentPlanAdapter? = null
    private lateinit var viewModel: PaymentViewModel
    private lateinit var authenUtil: AuthUtil
    
    init {
        // The whole block is tied to the fragment lifecycle and starts once it reaches STARTED, when
        // the view and view model are set, so the observers below are registered once.
        lifecycleScope.launchWhenStarted {
            // collect suspends until the flow completes, so the observers further down in this
            // block are registered only after purchasesFlow finishes or its error has been handled
            // in catch.
            viewModel.purchasesFlow
                .catch {
                    // A PaymentException replaces the plan list with the error container and its
                    // message. Any other exception is only logged and leaves the progress bar as
                    // it was.
                    when (it) {
                        is PaymentException -> {
                            binding.paymentsFragmentErrorContainer.isVisible = true
                            binding.paymentsFragmentSubscribeButton.isVisible = false
                            binding.errorText.setText(it.msgStrId)
                            binding.errorText.movementMethod = LinkMovementMethod.getInstance()
                            binding.paymentsFragmentProgressBar.isVisible = false
                        }
                        else -> {
                            Logger.logError(it)
                        }
                    }
                }
                .collect { plans ->
                    adapter = PaymentPlanAdapter(plans, viewModel)
                    binding.planRecyclerView.adapter = adapter
                    binding.paymentsFragmentSubscribeButton.isVisible = true
                    binding.paymentsFragmentSubheader.isVisible = plans.size > 1
                    // Preselecting triggers the selectedPlanLiveData observer, which highlights
                    // the matching row and sets the button label.
                    viewModel.selectPlan(adapter?.bestValuePlan)
                    binding.paymentsFragmentProgressBar.isVisible = false
                    // This observer shows either the subscribe button or the progress bar, never
                    // both, depending on whether the payment manager reports itself busy.
                    viewModel.paymentManager
                             .busyState
                             .observe(viewLifecycleOwner) {
                                 binding.paymentsFragmentSubscribeButton.isVisible = !it
                                 binding.paymentsFragmentProgressBar.isVisible = it
                             }
                }
            
            viewModel.selectedPlanLiveData.observe(viewLifecycleOwner) {
                // The selected plan is matched against the second element of each plan pair. For
                // plans [(a, p1), (b, p2)] and selection p2 the index is 1; an unknown plan or a
                // missing adapter gives -1.
                val idx = adapter?.plans?.map { it.second }?.indexOf(it) ?: -1
                adapter?.apply {
                    selectedPosition = idx
                    notifyDataSetChanged()
                }
                
                // The button label only changes when the plan carries a trial period
                it?.freeTrialPeriod?.let { trial ->
                    val freeTrialPeriod = try { Period.parse(trial) } catch (e: Exception) { Logger.logError(e); null }
                    if (freeTrialPeriod != null
                        && freeTrialPeriod.days > 0
                    ) {
                        binding.paymentsFragmentSubscribeButton.text ="Start your ${freeTrialPeriod.days}-day free trial"
                    } else {
                        binding.paymentsFragmentSubscribeButton.setText(R.string.payments_screen_subscribe)
                    }
                }
            }
            
            viewModel.disclaimerLiveData.observe(viewLifecycleOwner) { s ->
                binding.paymentsFragmentPaymentDisclaimer.also { tv ->
                    val ssb = SpannableStringBuilder(s)
                    linkifyText(ssb, s, getString(R.string.onboarding_pp), "https://api.app-host.example/privacy")
                    linkifyText(ssb, s, getString(R.string.onboarding_tos), "https://api.app-host.example/tos")
                    tv.text = ssb
                    tv.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
    
    /**
     * Parsed from the string navigation argument on every read rather than cached.
     */
    val paywallContext: PaywallContext
        get() = PaywallContext.fromString(navArgs.context)
    
    override fun onSyncStarted() {
        // Without a selected plan there are no properties to report, so the screen just pops back.
        val purchasedPlan = viewModel.selectedPlan
        if (purchasedPlan == null) {
            SearchUtil.findNavController(this)
            .also{ c ->
                c.popBackStack()
            }
            return
        }
        // Any failure while building the properties or navigating is logged, and the fragment
        // stays on screen.
        lifecycleScope.launch {
            try {
                val map = viewModel.buildPlanProperties(purchasedPlan)
                k_2.C("paywall-purchase-complete", map)
                finishOrNavigateBack()
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }
    
    override fun onSyncError(prompt: String?) {
        // The failure event is sent only when a plan is selected. The dialog and the restored
        // subscribe button appear either way.
        val purchasedSkuDetails = viewModel.selectedPlan
        if (purchasedSkuDetails != null) {
            val map = viewModel.buildPlanProperties(purchasedSkuDetails)
            k_2.C("paywall-purchase-fail", map)
        }
        lifecycleScope.launch {
            SearchUtil.showMessageDialog(this@PaymentFragment, context?.getString(R.string.error), prompt)
        }
        // Brings the subscribe button back so the user can retry after a failed sync.
        binding.paymentsFragmentSubscribeButton.isVisible = true
        binding.paymentsFragmentProgressBar.isVisible = false
    }
    
    override fun onSyncFinished() {
        binding.paymentsFragmentSubscribeButton.isVisible = true
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        
        val appComponent = OGApplication.getComponent() as AppComponent
        
        // These must be assigned here, before the init block reaches STARTED, because that block
        // dereferences viewModel.
        viewModel = appComponent.sessionPreviewProvider.get()
        authenUtil = appComponent.authUtilProvider.get()
        
        binding = DataBindingUtil.inflate<PaymentsFragmentBaseBinding>(
            inflater,
            R.layout.fragment_payment,
            container,
            false
        ).apply {
            planRecyclerView.also { rv ->
                rv.setHasFixedSize(false)
                val layoutManager = LinearLayoutManager(context)
                rv.layoutManager = layoutManager
                
                // Adds the spacing only when the list has no decoration yet, so spacing is not
                // stacked. A null context gives zero padding.
                if (rv.itemDecorationCount < 1) {
                    val padding = context?.let { w_2.l(8, it) } ?: 0
                    rv.addItemDecoration(
                        VerticalEdgeSpacing(padding, false)
                    )
                }
            }
            
            cancelButton.setOnClickListener {
                activity?.also {
                    SearchUtil.findNavController(this@PaymentFragment).popBackStack()
                }
            }
        
            paymentsFragmentSubscribeButton.setOnClickListener {
                // The membership check runs on the IO dispatcher, and launchAuthCheck switches
                // back to Main for any view changes.
                lifecycleScope.launch(Dispatchers.IO) {
                    launchAuthCheck(this@PaymentFragment)
                }
            }
        
            // Registering here routes the onSync callbacks to this fragment. onDestroyView sets
            // the listener back to null.
            viewModel.paymentManager.listener = this@PaymentFragment
            
            val ctx = root.context
            val primary = ContextCompat.getColor(ctx, R.color.colorPrimary)
            val textColor = h_2.J(ctx, primary, R.color.white, R.color.ogGray6)
            val lightTextColor = h_2.J(ctx, primary, R.color.white_40a, R.color.ogGray6)
            
            titleView.setTextColor(textColor)
            paymentsFragmentSubheader.setTextColor(textColor)
            paymentsFragmentPaymentDisclaimer.setTextColor(lightTextColor)
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.paymentManager.listener = null
        val activity = activity as? OGActivity
        
        // Bottom navigation is restored only when the navigation arguments did not ask to override
        // the tab bar.
        if (!navArgs.overrideTabBar) {
            activity?.setBottomNavigationVisible(true)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        (activity as? OGActivity)?.also { activity ->
            activity.supportActionBar?.hide()
            activity.setToolbarContainerVisible(false)
            activity.setBottomNavigationVisible(false)
            
            // The view model gets the paywall context before the presentation event is sent.
            // Onboarding reports its own event with no properties, while other contexts pass the
            // context as the "context" property.
            viewModel.paywallContext = paywallContext
            val context = paywallContext.context
            val props = mapOf("context" to context)
            
            if (paywallContext == PaywallContext.ONBOARDING) {
                k_2.C("initial-present-onboarding-paywall", null)
            } else {
                k_2.C("paywall-presented", props)
            }

            k_2.D("paywall", props)
        }
    }

    private fun finishOrNavigateBack() {
        // Onboarding starts a fresh OGActivity and finishes the current activity. Other contexts
        // pop this screen first and then, if the arguments carry a direction, pass it to x.Y with
        // the navigation controller.
        if (paywallContext == PaywallContext.ONBOARDING) {
            startActivity(Intent(context, OGActivity::class.java))
            activity?.finish()
        } else {
            val direction = navArgs.direction
            SearchUtil.findNavController(this@PaymentFragment).popBackStack()
            direction?.also { dir ->
                x.Y(SearchUtil.findNavController(this@PaymentFragment),
                    dir)
            }
        }
    }
    
    private fun linkifyText(builder: SpannableStringBuilder, input: String, substring: String, url: String) {
        // The substring is compiled as a regular expression, and every match gets its own
        // clickable span. For the input "Read our Privacy Policy" and the substring "Privacy
        // Policy", the span covers 9 to 23. Exclusive bounds keep text inserted next to the link
        // from joining it.
        val pattern = Pattern.compile(substring)
        val matcher = pattern.matcher(input)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            
            builder.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    SearchUtil.openUrl(this@PaymentFragment, url)
                                }
                            },
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    
    companion object {
        const val INITIAL_VALUE = 0
        
        suspend fun launchAuthCheck(fragment: PaymentFragment) {
            with(fragment) {
                
                // Existing members skip billing and leave the paywall directly.
                val isMember = authenUtil.checkMemberShip()
                
                if (isMember) {
                    withContext(Dispatchers.Main) {
                        finishOrNavigateBack()
                    }
                } else if (viewModel.selectedPlan != null &&
                           viewModel.paymentManager.busyState.value != true &&
                           activity != null) {
                    // Billing starts only when a plan is selected, the busy state is not true
                    // (null counts as idle) and an activity is attached. The button is hidden
                    // afterwards on Main because that step touches views.
                    launchBilling()
                    withContext(Dispatchers.Main) {
                        binding.paymentsFragmentSubscribeButton.isVisible = false
                    }
                }
            }
        }
        
        /**
         * Runs on whatever dispatcher calls it, which is IO when it is reached from the subscribe
         * button. It returns null without starting anything if the fragment has no activity.
         */
        suspend fun PaymentFragment.launchBilling() = activity?.also {
            viewModel.startPurchaseFlow(it)
        }
    }
}
