/*
 * Routes a view click to one of three handlers picked by `kind`, reading `first` and `second` as
 * the pair that handler needs: a community row binding with its adapter, a session download with
 * its holder, or a payment plan holder with its product details. The casts are unchecked, so
 * pairing a kind with the wrong types fails with a ClassCastException at click time, not at
 * construction.
 */
package app.community.ui

import android.view.View

import androidx.compose.foundation.text.k_2

import app.databinding.CommunityBaseBinding

import com.android.billingclient.api.SkuDetails

import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.fragments.payments.PaymentPlanViewHolder

import sessions.SessionViewHolder

// One listener class for several click targets; `kind` picks the handler
class ClickListener(
    val first: Any?,
    val second: Any?,
    val kind: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                val binding = first as CommunityBaseBinding
                val adapter = second as MyCommunitiesAdapter
                binding.community?.let {
                    adapter.onCommunityClick.invoke(it)
                }
            }

            1 -> {
                val sessionDownload = first as SessionDownload
                val viewHolder = second as SessionViewHolder
                // Clicks on downloads in any state other than COMPLETE are ignored, and a null
                // listener on the holder also drops the click.
                if (sessionDownload.state == SessionDownloadState.COMPLETE) {
                    viewHolder.listener?.onSessionSelected(sessionDownload)
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here; the plan is selected on the view model
                // first, then the properties for the same SKU go with the event name to k_2.C.
                val planHolder = first as PaymentPlanViewHolder
                val sku = second as SkuDetails
                planHolder.viewModel.selectPlan(sku)
                k_2.C("paywall-selected-plan", planHolder.viewModel.buildPlanProperties(sku))
            }
        }
    }
}
