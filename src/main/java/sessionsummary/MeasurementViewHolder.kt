package sessionsummary

import app.databinding.ProgressItemBinding
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

/**
 * Wraps a ProgressItemBinding, and the binding root becomes the item view.
 */
class MeasurementViewHolder(val binding: ProgressItemBinding) : BaseFeedViewHolder(binding.root)
