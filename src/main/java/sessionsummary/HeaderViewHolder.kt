/*
 * Header row holder wrapping its binding; view type 0 marks header rows.
 */
package sessionsummary

import app.databinding.MeasurementsListBindingBase

class HeaderViewHolder(val binding: MeasurementsListBindingBase) : SessionSummaryViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
