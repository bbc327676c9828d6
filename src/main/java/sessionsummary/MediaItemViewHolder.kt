package sessionsummary

import app.databinding.SessionHeaderBinding
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

/**
 * Wraps a SessionHeaderBinding, and the binding root becomes the item view.
 */
class MediaItemViewHolder(
    val binding: SessionHeaderBinding) : BaseFeedViewHolder(binding.root)
