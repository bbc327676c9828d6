/*
 * Holds one plan row's binding and the shared view model. ITEM_VIEW_TYPE is 0, matching the
 * adapter's default item view type.
 */
package life.ongo.android.app.fragments.payments

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioRunnerInfoBinding
import life.ongo.android.app.viewmodels.PaymentViewModel

class PaymentPlanViewHolder(val binding: AudioRunnerInfoBinding, val viewModel: PaymentViewModel) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val ITEM_VIEW_TYPE = 0
    }
}
