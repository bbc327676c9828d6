/*
 * Renders each cancellation survey step from the view model's step index. Steps 2 and 3 show a
 * list of options, steps 4 and 5 show a free-text field, and the texts come from the
 * SubscriptionSurveyUI entry with the matching step. A picked option comes back through
 * onOptionSelected, which maps its id to the enum value for the current step, stores it on the
 * view model and advances the survey. On the text steps a watcher enables submit only for
 * non-blank input, and the secondary button pops the back stack.
 */
package life.ongo.android.app.fragments.subscription

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import app.databinding.AccountSetupBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.subscription.adapter.CancelReasonAdapter
import life.ongo.android.app.fragments.subscription.adapter.MainBenefitAdapter
import life.ongo.android.app.fragments.subscription.adapter.SubscriptionCancellationViewHolder
import io.intercom.android.sdk.homescreen.MultiActionClickListener
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import life.ongo.android.app.models.local.subscription.SubscriptionSurveyUI
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel

class SubscriptionCancellationSurveyFragment : Fragment(), SubscriptionCancellationViewHolder.OptionListener {

    lateinit var binding: AccountSetupBinding
    lateinit var viewModel: SubscriptionCancellationViewModel

    // Lifecycle Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = (OGApplication.component as AppComponent).subscriptionCancellationViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_cancellation_survey, container, false)

        // observe viewModel
        viewModel.stepIndexLiveData.observe(viewLifecycleOwner) { step ->
            // free text is only asked for in the last steps
            val isTextStep = step == 4 || step == 5
            binding.subscriptionCancellationSurveyEditText.visibility = if (isTextStep) View.VISIBLE else View.GONE
            binding.optionsRecyclerView.visibility = if (isTextStep) View.GONE else View.VISIBLE
            // the options of the list steps, and each step's texts
            binding.optionsRecyclerView.adapter = when (step) {
                // The adapter gets the stored answer and this fragment as its OptionListener, so
                // picks return through onOptionSelected.
                2 -> CancelReasonAdapter(SubscriptionSurvey.CancelReason.values().toList(), viewModel.cancelReason, this)
                3 -> MainBenefitAdapter(SubscriptionSurvey.MainBenefit.values().toList(), viewModel.mainBenefit, this)
                else -> null
            }
            // A step with no matching entry keeps the texts of the last shown step. A null
            // subtitleRes clears the subtitle, but a null ctaRes leaves the button label alone: if
            // step 4's entry had no ctaRes, step 3's label would stay.
            SubscriptionSurveyUI.values().find { it.step == step }?.let { ui ->
                binding.footerText.setText(ui.titleRes)
                binding.subtitleText.text = ui.subtitleRes?.let { getString(it) }
                ui.ctaRes?.let { binding.submitButton.setText(it) }
            }
        }

        // enable submitting only once some text was entered
        binding.subscriptionCancellationSurveyEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This reads the view model's current stepIndex, not the observed value, so typing
                // on list steps changes nothing; a null Editable leaves the button state as it
                // was.
                if (viewModel.stepIndex == 4 || viewModel.stepIndex == 5) {
                    if (s != null) {
                        // getTrimmedLength skips leading and trailing whitespace, so "  " counts 0
                        // and keeps submit disabled, while " a " counts 1.
                        binding.submitButton.isEnabled = TextUtils.getTrimmedLength(s) > 0
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // set onclick listeners
        binding.submitButton.setOnClickListener(MultiActionClickListener(this, 3))

        binding.secondaryButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }



        val optionsRecyclerView = binding.optionsRecyclerView
        // LinearLayoutManager lays the options out as a vertical list.
        optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        // return view
        return binding.root
    }

    // Interface Implementation
    override fun onOptionSelected(value: String) {
        // Only steps 2 and 3 store an answer; on any other step the value is dropped, but the
        // survey still advances.
        when (viewModel.stepIndex) {
            2 -> {
                // firstOrNull yields null for an unknown id, which clears an earlier cancelReason
                // instead of keeping it.
                val reason = SubscriptionSurvey.CancelReason.values().firstOrNull {

                    it.id == value
                }
                viewModel.cancelReason = reason
            }
            3 -> {
                val benefit = SubscriptionSurvey.MainBenefit.values().firstOrNull {

                    it.id == value
                }
                viewModel.mainBenefit = benefit
            }
        }
        // Advancing happens for every selection, so a pick both records the answer and moves to
        // the next step.
        viewModel.advanceSurvey()
    }

}
