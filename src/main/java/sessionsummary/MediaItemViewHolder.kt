package sessionsummary

import app.databinding.SessionHeaderBinding

/**
 * Wraps a SessionHeaderBinding, and the binding root becomes the item view.
 */
class MediaItemViewHolder(
    private val binding: SessionHeaderBinding) : BaseFeedViewHolder(binding.root)
