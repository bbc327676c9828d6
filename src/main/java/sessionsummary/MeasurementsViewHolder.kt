package sessionsummary

import app.databinding.CardInfoBinding
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

/**
 * Wraps a CardInfoBinding, and the binding root becomes the item view.
 */
class MeasurementsViewHolder(
    val binding: CardInfoBinding
) : BaseFeedViewHolder(binding.root)
