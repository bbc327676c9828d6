package sessionsummary

import app.databinding.MeasurementsListBindingBase
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

class HeaderViewHolder(val binding: MeasurementsListBindingBase) : BaseFeedViewHolder(binding.root) {
    companion object {
        /**
         * The fixed view type 0 marks rows bound by this holder.
         */
        const val viewType = 0
    }
}
