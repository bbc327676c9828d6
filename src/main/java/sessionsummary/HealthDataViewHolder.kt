package sessionsummary

import app.databinding.FrameTextBinding
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

/**
 * Holds a FrameTextBinding, whose root becomes this holder's item view.
 */
class HealthDataViewHolder(val binding: FrameTextBinding) : BaseFeedViewHolder(binding.root)
