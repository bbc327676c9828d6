package sessionsummary

import app.databinding.CardInfoBinding

/**
 * Wraps a CardInfoBinding, and the binding root becomes the item view.
 */
class MeasurementsViewHolder(
    private val binding: CardInfoBinding
) : BaseFeedViewHolder(binding.root)
