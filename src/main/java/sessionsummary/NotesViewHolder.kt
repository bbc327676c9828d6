package sessionsummary

import app.databinding.TitleSubtitleBinding
import sessionsummary.SessionSummaryViewHolder as BaseFeedViewHolder

/**
 * Wraps a TitleSubtitleBinding, and the binding root becomes the item view.
 */
class NotesViewHolder(val binding: TitleSubtitleBinding) : BaseFeedViewHolder(binding.root)
