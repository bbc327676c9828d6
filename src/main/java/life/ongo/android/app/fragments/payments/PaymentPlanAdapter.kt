/*
 * Binds a list of subscription plans, each a pair of a server plan and a billing SkuDetails, into
 * RecyclerView rows. Each row gets a duration label, price, per-month price, free-trial text,
 * billing cadence and an optional "Save N%" badge. Each plan's subscription period is parsed as an
 * ISO-8601 Period. The badge compares the plan badged "bestValue" against the plan with the
 * highest price per month; both plans are found lazily, once per adapter. The selected row is
 * tracked by index and shown through the view's selected state.
 */
package life.ongo.android.app.fragments.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.graphics.h_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android.R
import com.android.billingclient.api.SkuDetails
import app.databinding.AudioRunnerInfoBinding
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.abs
import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.viewmodels.PaymentViewModel
import app.community.ui.ClickListener
import logging.Logger
import org.threeten.bp.Period

class PaymentPlanAdapter(
    private val dataset: List<Pair<OGSubscriptionPlan, SkuDetails>>,
    private val viewModel: PaymentViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected; the value is only read during binding, so changing it needs a
     * notify call before rows update.
     */
    var selectedPosition = -1

    val plans get() = dataset

    /**
     * Converts an ISO-8601 period to whole months, e.g. "P1Y" gives 12.0. Days are ignored, so
     * "P1W" gives 0.0, and a null or unparsable period gives -1.0.
     */
    private val skuMonths: (String?) -> Double = {
        try {
            Period.parse(it).toTotalMonths().toDouble()
        } catch (e: Exception) {
            -1.0
        }
    }

    // plan with the highest price per month
    private val leastValuePlan by lazy {
        // Keeps the pair with the higher price per month and skips plans whose month count is zero
        // or less. For example, P1M at 9,990,000 micros beats P1Y at 59,990,000 micros (about
        // 4,999,167 per month). An empty dataset yields null.
        dataset.reduceOrNull { current, next ->
            val thisMonths = skuMonths(current.second.subscriptionPeriod)
            val thatMonths = skuMonths(next.second.subscriptionPeriod)
            val thisValue = (current.second.priceAmountMicros / thisMonths)
            val thatValue = (next.second.priceAmountMicros / thatMonths)
            when {
                thisMonths <= 0 -> next
                thatMonths <= 0 -> current
                thisValue < thatValue -> next
                else -> current
            }
        }?.second
    }

    val bestValuePlan by lazy {
        // Yields the SkuDetails of the first plan whose badge is exactly "bestValue", or null.
        dataset.find { it.first.badge == "bestValue" }?.second
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PaymentPlanViewHolder
        dataset.getOrNull(position)?.let {
            var discountText: String? = null

            // A discount is shown only when there is more than one plan and this row's product is
            // the best-value SKU.
            if (dataset.size > 1 && it.first.productId == bestValuePlan?.sku) {
                val thisSkuMonths = skuMonths(it.second.subscriptionPeriod)
                val thisValue = (it.second.priceAmountMicros / thisSkuMonths)
                val thatSkuMonths = skuMonths(leastValuePlan?.subscriptionPeriod)
                val thatValue = leastValuePlan?.let { it.priceAmountMicros / thatSkuMonths }
                if (thatValue != null) {
                    val diff = abs(thisValue - thatValue)
                    // Example: a yearly price of 59.99 gives 4.999 per month, and the worst plan
                    // costs 9.99 per month. The difference of 4.991 divided by 9.99 is about
                    // 0.4996, which the locale percent format shows as "50%", giving "Save 50%".
                    val percentDiff = diff / abs(thatValue)
                    val percentDiffString = try { NumberFormat.getPercentInstance().format(percentDiff) } catch (e: Exception) { Logger.error(e); null }
                    discountText = percentDiffString?.let { "Save $it" }
                }
            }
            val plan = it.second
            val context = holder.itemView.context
            val colorPrimary = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            val textColorPrimary = h_2.J(context, colorPrimary, R.color.white, R.color.ogGray6)
            val textColorSecondary = h_2.J(context, colorPrimary, R.color.white_75a, R.color.black_75a)

            val period: Period? = try {
                Period.parse(plan.subscriptionPeriod)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }

            // The period's fields are not normalised. So "P1Y" gives Annual, "P7D" and "P1W" give
            // Weekly, "P12M" gives Premium, and an unparsable period also gives Premium.
            holder.binding.durationText.text = period?.let {
                if (it.years == 1) {
                    "Annual"
                } else if (it.years <= 0 && it.months == 6) {
                    "Semiannual"
                } else if (it.years <= 0 && it.months == 3) {
                    "Quarterly"
                } else if (it.years <= 0 && it.months == 1) {
                    "Monthly"
                } else if (it.years <= 0 && it.months <= 0 && it.days == 7) {
                    "Weekly"
                } else {
                    "Premium"
                }
            } ?: "Premium"

            val priceAmountMicros = plan.priceAmountMicros
            val priceAmountMajor = priceAmountMicros / 1000000.0
            val price = plan.price

            holder.binding.containTimeText.apply {
                text = price
                setTextColor(textColorPrimary)
            }

            val months = period?.months ?: 0
            val years = period?.years ?: 0

            val cancelAnytime = context.getString(R.string.payments_screen_cancel_anytime)

            // True only for plans longer than one month, or yearly plans; weekly and monthly plans
            // show no per-month price.
            val showPrice = (months > 1 || years > 0)

            val summary = period?.let { e_2.Z(it) }
            // The cadence gets a leading middle dot only when the summary is non-empty; otherwise
            // it is an empty string.
            val billingCadence = if (summary.isNullOrEmpty().not()) period?.let { e_2.Z(it) }?.run { "\u00b7 $this" } ?: "" else ""

            // Only the days field is read, so "P1W" gives 7 but "P1M" gives 0 and hides the trial.
            // A null or bad period is logged and gives -1.
            val trialDays = try {
                Period.parse(plan.freeTrialPeriod).days
            } catch (e: Exception) {
                Logger.error(e)
                -1
            }

            val trialText = "\u00b7 Free $trialDays-day trial"

            val showTrial = trialDays > 0

            // An invalid or null currency code is logged and leaves the currency null.
            val currency = try {
                Currency.getInstance(plan.priceCurrencyCode)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
            val numberFormat = NumberFormat.getCurrencyInstance()
            numberFormat.currency = currency
            // Example: "P1Y" at 59.99 gives 4.9992 per month, and "P6M" at 29.99 gives about 5.00.
            // "P2Y" or a weekly plan gives -1.0, which suppresses the per-month text.
            val priceOncePerMonth = when {
                // prefer bigger units
                years == 1 -> priceAmountMajor / 12.0
                years == 0 && months > 0 -> priceAmountMajor / months
                else -> -1.0
            }

            val perMonthText = "\u00b7 Only ${numberFormat.format(priceOncePerMonth)}/month"

            val showPerMonth = (showPrice && priceOncePerMonth > 0.0)
            // The per-month price takes priority, then "cancel anytime" for monthly plans;
            // otherwise the title is blank.
            holder.binding.titleText.text = when {
                showPerMonth -> perMonthText
                months == 1 -> cancelAnytime
                else -> ""
            }
            // When a trial exists it takes the subtitle, and the billing cadence moves down to the
            // action text.
            holder.binding.subtitleText.text = if (showTrial) trialText else billingCadence
            holder.binding.actionText.text = if (showTrial) billingCadence else ""

            listOf(
                holder.binding.titleText,
                holder.binding.subtitleText,
                holder.binding.actionText).forEach { textView ->
                val anyText = textView.text.isNotBlank()
                // Blank views are collapsed, so the row shrinks to fit only the lines that have
                // text.
                textView.visibility = if (anyText) View.VISIBLE else View.GONE
                textView.setTextColor(textColorSecondary)
            }

            discountText?.let {
                holder.binding.currentTimeText.apply {
                    visibility = View.VISIBLE
                    text = discountText
                }
            } ?: run { holder.binding.currentTimeText.visibility = View.GONE }

            holder.itemView.setOnClickListener(ClickListener(holder, plan, 2))

            // This is reapplied on every bind because rows are recycled and could otherwise keep
            // another position's selected state.
            holder.itemView.isSelected = (position == selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AudioRunnerInfoBinding>(inflater, R.layout.item_payment_plan, parent, false)
        return PaymentPlanViewHolder(binding, viewModel)
    }

    override fun getItemCount(): Int = dataset.size
}
